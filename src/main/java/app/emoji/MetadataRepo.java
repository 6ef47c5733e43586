/*
 * Builds the lookup structures for an emoji metadata table. It sizes a char array at two chars per
 * entry and fills it with each entry's id in UTF-16. It also threads every entry into a trie keyed
 * by the entry's codepoint sequence. EmojiSpan draws from these chars and the typeface.
 */
package app.emoji;

import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.pj2;

import app.flatbuffer.DataTable;
import app.flatbuffer.TableReader;

public final class MetadataRepo {
    @NonNull
    public final TableReader table;
    @NonNull
    public final TrieNode root;
    @NonNull
    public final char[] codepoints;
    @NonNull
    public final Typeface typeface;

    public MetadataRepo(@NonNull Typeface typeFace, @NonNull TableReader reader) {
        typeface = typeFace;
        table = reader;
        root = new TrieNode(1024);
        int metadataLength = 0;
        int offset = reader.offset(6);
        if (offset != 0) {
            int vectorLoc = (offset + reader.position);
            int arrayLoc = (vectorLoc + reader.buffer.getInt(vectorLoc));
            metadataLength = reader.buffer.getInt(arrayLoc);
        }
        // Two chars per entry fit any codepoint as a surrogate pair. An id in the basic plane
        // fills only the first of its two slots.
        codepoints = new char[metadataLength * 2];
        offset = reader.offset(6);
        int len = offset != 0 ? reader.buffer.getInt((offset + reader.position) + reader.buffer.getInt(offset + reader.position)) : 0;
        for (int i = 0; i < len; i++) {
            final EmojiMetadata repo = new EmojiMetadata(this, i);
            DataTable t = repo.getCursor();
            offset = t.offset(4);
            int cp = offset != 0 ? t.buffer.getInt(offset + t.position) : 0;
            Character.toChars(cp, codepoints, i * 2);
            pj2.b("invalid metadata codepoint length", repo.getCodepointCount() > 0);
            // end is the index of the last codepoint, so an entry with one codepoint is stored
            // directly on a child of root.
            root.insert(repo, 0, repo.getCodepointCount() - 1);
        }
    }

    public static final class TrieNode {
        public final SparseArray<TrieNode> children;
        public EmojiMetadata metadata;

        public TrieNode() {
            this(1);
        }

        /**
         * Recursion walks, or grows, one level per codepoint from start to end and stores the
         * metadata on the final node; codepoints [A, B] land at root, then A, then B. A later
         * entry with the same sequence replaces the earlier one. A node can hold metadata and
         * still have children when one sequence is a prefix of another.
         */
        public final void insert(@NonNull EmojiMetadata metaData, int start, int end) {
            int cp = metaData.codepointAt(start);
            TrieNode node = null;
            if (children == null) {
            } else {
                node = children.get(cp);
            }
            if (node == null) {
                node = new TrieNode();
                children.put(metaData.codepointAt(start), node);
            }
            if (end > start) {
                node.insert(metaData, (start + 1), end);
            } else {
                node.metadata = metaData;
            }
        }

        public TrieNode(int size) {
            children = new SparseArray<>(size);
        }
    }
}
