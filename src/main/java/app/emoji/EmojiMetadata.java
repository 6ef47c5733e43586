/*
 * Reads one entry of an emoji metadata table held by a MetadataRepo, decoding its id and codepoint
 * list from the repository's byte buffer on each call. Each accessor first calls getCursor, which
 * points a per-thread TableCursor at this entry by its index, then reads fields through that
 * cursor. A cursor returned earlier on the same thread is therefore moved by the next call.
 */
package app.emoji;

import androidx.annotation.NonNull;

import app.flatbuffer.DataTable;
import app.flatbuffer.TableCursor;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
    /**
     * All instances on a thread share one cursor, so nothing is allocated per read, but its
     * position is only good until the next getCursor on that thread.
     */
    public static final ThreadLocal<TableCursor> threadCursor = new ThreadLocal<>();
    public volatile int cachedOffset;
    public final int index;
    @NonNull
    public final MetadataRepo repository;

    public EmojiMetadata(@NonNull MetadataRepo metaDataRespository, int idx) {
        cachedOffset = 0;
        repository = metaDataRespository;
        index = idx;
    }

    /**
     * Field slot 16 holds an int vector. The int at the field is the vector's offset relative to
     * itself, and the vector's first 4 bytes are its length, so element j sits 4 + 4j bytes past
     * the vector start (j = 2 is 12 bytes in). An absent field gives 0.
     */
    public final int codepointAt(int j) {
        int f = 0;
        DataTable t = getCursor();
        int offset = t.offset(16);
        if (offset != 0) {
            int vectorLoc = (offset + t.position);
            ByteBuffer byteBuffer = t.buffer;
            f = (byteBuffer.getInt((j * 4) + ((byteBuffer.getInt(vectorLoc) + vectorLoc) + 4)));
        }
        return f;
    }

    /**
     * This is the length word of the same slot-16 vector that codepointAt indexes, or 0 when the
     * field is absent.
     */
    public final int getCodepointCount() {
        DataTable t = getCursor();
        int offset = t.offset(16);
        return offset != 0 ? t.buffer.getInt((offset + t.position) + t.buffer.getInt(offset + t.position)) : 0;
    }

    public final TableCursor getCursor() {
        ThreadLocal<TableCursor> threadLocal = threadCursor;
        TableCursor cursor = threadLocal.get();
        if (cursor == null) {
            cursor = new TableCursor();
            threadLocal.set(cursor);
        }

        // Follows the repository's entry vector in slot 6: skip its 4-byte length, step index * 4
        // to this entry's relative offset, and add it to reach the entry table. If slot 6 is
        // absent, the cursor is returned where its last use left it.
        DataTable readTable = repository.table;
        int offset = readTable.offset(6);
        if (offset != 0) {
            int loc = offset + readTable.position;
            loc = readTable.buffer.getInt(loc) + loc + 4;
            loc = (loc + (index * 4));
            loc = loc + readTable.buffer.getInt(loc);
            ByteBuffer buf = readTable.buffer;
            cursor.buffer = buf;
            if (buf != null) {
                cursor.position = loc;
                // The vtable starts at the table position minus the signed int stored there, and
                // its first short is the vtable size.
                loc -= buf.getInt(loc);
                cursor.vtableStart = loc;
                cursor.vtableSize = cursor.buffer.getShort(loc);
            } else {
                cursor.position = 0;
                cursor.vtableStart = 0;
                cursor.vtableSize = 0;
            }
        }
        return cursor;
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        DataTable t = getCursor();
        int offset = t.offset(4);
        // Ids and codepoints print in lowercase hex, so an id of 0x2A shows as "id:2a".
        int cp = offset != 0 ? t.buffer.getInt(offset + t.position) : 0;
        sb.append(Integer.toHexString(cp));
        sb.append(", codepoints:");
        int n = getCodepointCount();
        for (int i = 0; i < n; i++) {
            sb.append(Integer.toHexString(codepointAt(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
