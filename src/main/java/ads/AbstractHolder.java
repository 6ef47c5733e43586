/*
 * Base holder whose int type code decides what data holds: a plain lock object for type 1, a
 * HolderTask bound to this holder for any other int code, a weak reference to a View for type 2,
 * or a value list for type 3. The list form backs the value-source methods and toString, and the
 * task form backs buildResult. The data object is also the monitor used while the shared static
 * MD5 digest is lazily created. Subclasses supply perform.
 */
package ads;

import android.view.View;

import com.google.android.gms.internal.ads.ba0;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractHolder implements values.ValueSource {
    public static MessageDigest md5Digest = null;
    public final int type;
    public final Object data;

    /**
     * Passing 2 or 3 here still creates a HolderTask; only the View and List constructors produce
     * the weak reference and list forms.
     */
    public AbstractHolder(int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.data = new Object();
                return;
            default:
                this.data = new HolderTask(0, this);
                return;
        }
    }

    public AbstractHolder(View view) {
        this.type = 2;
        this.data = new WeakReference<>(view);
    }

    /**
     * The list is stored as given, so later changes to it show up in getValues, isConstant and
     * toString.
     */
    public AbstractHolder(List list) {
        this.type = 3;
        this.data = list;
    }

    @Override
    public List getValues() {
        return (List) this.data;
    }

    /**
     * Throws ClassCastException unless this holder was built from a list. Two or more entries give
     * false even if each one is constant.
     */
    @Override
    public boolean isConstant() {
        List list = (List) this.data;
        if (list.isEmpty()) {
            return true;
        }
        return list.size() == 1 && ((entries.ValueEntry) list.get(0)).isConstant();
    }

    /**
     * The cached digest is static and shared by every holder, while the lock is this holder's own
     * data object.
     */
    public MessageDigest getMd5Digest() {
        synchronized (this.data) {
            if (md5Digest != null) {
                MessageDigest messageDigest = md5Digest;
                return messageDigest;
            }
            // Tries twice to obtain an MD5 instance.
            for (int i = 0; i < 2; i++) {
                try {
                    md5Digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException unused) {
                }
            }
            // Null when neither lookup found an MD5 provider, so callers must handle a null
            // digest.
            MessageDigest messageDigest2 = md5Digest;
            return messageDigest2;
        }
    }

    /**
     * Only works for holders built through the int constructor with a type other than 1; other
     * data forms fail the cast.
     */
    public futures.PendingResult buildResult() {
        return ba0.a.a((HolderTask) this.data);
    }

    public abstract void perform();

    @Override
    public String toString() {
        // Only list holders with at least one value print "values=[...]"; an empty list prints an
        // empty string.
        switch (this.type) {
            case 3:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.data;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
