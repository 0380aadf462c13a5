/*
 * Immutable key that pairs an optional name with a class, with value equality, so two keys built
 * from equal parts match in hash-based lookups.
 */
package di;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DiKey {
    public final Class clazz;
    public final String name;

    public DiKey(@Nullable String name, @NonNull Class clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DiKey diKey = (DiKey) obj;
        String str = this.name;
        // Two null names count as equal, and a null name never equals a non-null one.
        if (str == null ? diKey.name != null : !str.equals(diKey.name)) {
            return false;
        }
        return this.clazz.equals(diKey.clazz);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.name;
        // A null name adds 0, so such a key hashes to its class hash alone; otherwise the name
        // hash is multiplied by 31 and added to the class hash.
        return this.clazz.hashCode() + ((str != null ? str.hashCode() : 0) * 31);
    }

    public final String toString() {
        return "DiKey{name='" + this.name + "', clazz=" + this.clazz + '}';
    }
}
