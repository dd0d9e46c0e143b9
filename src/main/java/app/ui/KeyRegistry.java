/*
 * Flattens the Key arrays of 110 nested group classes into one public array when the class
 * initializes, and lazily builds two hash sets from them: one over every collected key and one
 * over a chosen list of 111 references. Both the `entries` field initializer and the static block
 * read the groups' `entries` arrays, so the first use of KeyRegistry initializes every group
 * class. Each Key hashes on a 25-byte prefix fixed at construction, but equality compares the full
 * byte contents its subclass returns. A set lookup therefore picks a bucket by prefix and then
 * compares whole arrays. CachedKey builds its bytes on demand and keeps them only weakly, while
 * CopiedKey keeps the array it was given.
 */
package app.ui;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

public final class KeyRegistry {

    /**
     * Holds all 214 keys (99 groups of two, nine single-entry groups, one group of three and one
     * of four) in the order of the `groups` array in the static block, not the order the group
     * classes appear in this file; it is assigned exactly once, after `entries` below has already
     * been initialized.
     */
    public static final Key[] allEntries;

    /**
     * Runs before the static block because Java runs static initializers in textual order, and
     * reading each group's `entries` here is what first initializes most group classes. The
     * elements are the same instances that later land in `allEntries`, so the second set is an
     * identity subset of the first; for example KeyGroup78.entries[0] and [1] sit here at
     * positions 31 and 32, and KeyGroup71.entries[1] at position 40.
     */
    private static Key[] entries = {
        KeyGroup110.entries[0], KeyGroup109.entries[0], KeyGroup107.entries[0], KeyGroup106.entries[0], KeyGroup105.entries[0],
        KeyGroup104.entries[0], KeyGroup103.entries[0], KeyGroup102.entries[0], KeyGroup101.entries[0], KeyGroup100.entries[0],
        KeyGroup99.entries[0], KeyGroup98.entries[0], KeyGroup97.entries[0], KeyGroup96.entries[0], KeyGroup95.entries[0],
        KeyGroup94.entries[0], KeyGroup93.entries[0], KeyGroup92.entries[0], KeyGroup91.entries[0], KeyGroup90.entries[0],
        KeyGroup89.entries[0], KeyGroup88.entries[0], KeyGroup87.entries[0], KeyGroup86.entries[0], KeyGroup85.entries[0],
        KeyGroup84.entries[0], KeyGroup83.entries[0], KeyGroup82.entries[0], KeyGroup81.entries[0], KeyGroup80.entries[0],
        KeyGroup79.entries[0], KeyGroup78.entries[0], KeyGroup78.entries[1], KeyGroup77.entries[0], KeyGroup76.entries[0],
        KeyGroup75.entries[0], KeyGroup74.entries[0], KeyGroup73.entries[0], KeyGroup72.entries[0], KeyGroup71.entries[0],
        KeyGroup71.entries[1], KeyGroup70.entries[0], KeyGroup69.entries[0], KeyGroup68.entries[0], KeyGroup67.entries[0],
        KeyGroup66.entries[0], KeyGroup65.entries[0], KeyGroup64.entries[0], KeyGroup63.entries[0], KeyGroup62.entries[0],
        KeyGroup61.entries[0], KeyGroup60.entries[0], KeyGroup59.entries[0], KeyGroup58.entries[0], KeyGroup57.entries[0],
        KeyGroup56.entries[0], KeyGroup55.entries[0], KeyGroup54.entries[0], KeyGroup53.entries[0], KeyGroup52.entries[0],
        KeyGroup51.entries[0], KeyGroup50.entries[0], KeyGroup49.entries[0], KeyGroup48.entries[0], KeyGroup47.entries[0],
        KeyGroup46.entries[0], KeyGroup45.entries[0], KeyGroup44.entries[0], KeyGroup43.entries[0], KeyGroup42.entries[0],
        KeyGroup41.entries[0], KeyGroup40.entries[0], KeyGroup39.entries[0], KeyGroup38.entries[0], KeyGroup37.entries[0],
        KeyGroup36.entries[0], KeyGroup35.entries[0], KeyGroup34.entries[0], KeyGroup33.entries[0], KeyGroup32.entries[0],
        KeyGroup31.entries[0], KeyGroup30.entries[0], KeyGroup29.entries[0], KeyGroup28.entries[0], KeyGroup27.entries[0],
        KeyGroup26.entries[0], KeyGroup25.entries[0], KeyGroup24.entries[0], KeyGroup23.entries[0], KeyGroup22.entries[0],
        KeyGroup21.entries[0], KeyGroup20.entries[0], KeyGroup19.entries[0], KeyGroup18.entries[0], KeyGroup17.entries[0],
        KeyGroup16.entries[0], KeyGroup15.entries[0], KeyGroup14.entries[0], KeyGroup13.entries[0], KeyGroup12.entries[0],
        KeyGroup11.entries[0], KeyGroup10.entries[0], KeyGroup09.entries[0], KeyGroup08.entries[0], KeyGroup07.entries[0],
        KeyGroup06.entries[0], KeyGroup05.entries[0], KeyGroup04.entries[0], KeyGroup03.entries[0], KeyGroup02.entries[0],
        KeyGroup01.entries[0]
    };

    /**
     * Built from `allEntries` on the first call to getFirstSet and reused afterwards, so later
     * writes to the public array are not reflected in it.
     */
    private static HashSet firstSet;
    /**
     * Built from `entries` on the first call to getSecondSet and then reused in the same way.
     */
    private static HashSet secondSet;

    static {
        // The order of this list fixes every key's index in `allEntries`: KeyGroup110 fills
        // indices 0 and 1, KeyGroup109 fills 2 and 3, single-entry KeyGroup108 takes 4, and
        // KeyGroup107 starts at 5. Inserting or reordering a group shifts every later index.
        Key[][] groups = {
            KeyGroup110.entries, KeyGroup109.entries, KeyGroup108.entries, KeyGroup107.entries, KeyGroup106.entries,
            KeyGroup105.entries, KeyGroup104.entries, KeyGroup103.entries, KeyGroup102.entries, KeyGroup101.entries,
            KeyGroup100.entries, KeyGroup99.entries, KeyGroup98.entries, KeyGroup97.entries, KeyGroup96.entries,
            KeyGroup95.entries, KeyGroup94.entries, KeyGroup93.entries, KeyGroup92.entries, KeyGroup91.entries,
            KeyGroup90.entries, KeyGroup89.entries, KeyGroup88.entries, KeyGroup87.entries, KeyGroup86.entries,
            KeyGroup85.entries, KeyGroup84.entries, KeyGroup83.entries, KeyGroup82.entries, KeyGroup81.entries,
            KeyGroup80.entries, KeyGroup79.entries, KeyGroup78.entries, KeyGroup77.entries, KeyGroup76.entries,
            KeyGroup75.entries, KeyGroup74.entries, KeyGroup73.entries, KeyGroup72.entries, KeyGroup71.entries,
            KeyGroup70.entries, KeyGroup69.entries, KeyGroup68.entries, KeyGroup67.entries, KeyGroup66.entries,
            KeyGroup65.entries, KeyGroup64.entries, KeyGroup63.entries, KeyGroup62.entries, KeyGroup61.entries,
            KeyGroup60.entries, KeyGroup59.entries, KeyGroup58.entries, KeyGroup57.entries, KeyGroup56.entries,
            KeyGroup55.entries, KeyGroup54.entries, KeyGroup53.entries, KeyGroup52.entries, KeyGroup51.entries,
            KeyGroup50.entries, KeyGroup49.entries, KeyGroup48.entries, KeyGroup47.entries, KeyGroup46.entries,
            KeyGroup45.entries, KeyGroup44.entries, KeyGroup43.entries, KeyGroup42.entries, KeyGroup41.entries,
            KeyGroup40.entries, KeyGroup39.entries, KeyGroup38.entries, KeyGroup37.entries, KeyGroup36.entries,
            KeyGroup35.entries, KeyGroup34.entries, KeyGroup33.entries, KeyGroup32.entries, KeyGroup31.entries,
            KeyGroup30.entries, KeyGroup29.entries, KeyGroup28.entries, KeyGroup27.entries, KeyGroup26.entries,
            KeyGroup25.entries, KeyGroup24.entries, KeyGroup23.entries, KeyGroup22.entries, KeyGroup21.entries,
            KeyGroup20.entries, KeyGroup19.entries, KeyGroup18.entries, KeyGroup17.entries, KeyGroup16.entries,
            KeyGroup15.entries, KeyGroup14.entries, KeyGroup13.entries, KeyGroup12.entries, KeyGroup11.entries,
            KeyGroup10.entries, KeyGroup09.entries, KeyGroup08.entries, KeyGroup07.entries, KeyGroup06.entries,
            KeyGroup05.entries, KeyGroup04.entries, KeyGroup03.entries, KeyGroup02.entries, KeyGroup01.entries
        };
        // The first pass only sizes the result, so the target array is allocated once at its exact
        // length rather than grown.
        int total = 0;
        for (Key[] group : groups)
            total += group.length;
        // With the current groups, `total` is 214, and the copy loop below fills indices 0 through
        // 213 with no gaps.
        Key[] all = new Key[total];
        int index = 0;
        // The second pass walks the groups in the same order as the sizing pass, so `index` ends
        // equal to `total`. If a group's array could change between the passes, this invariant
        // would break.
        for (Key[] group : groups)
            for (Key key : group)
                all[index++] = key;
        // The array is published only after it is fully filled, so code that reads `allEntries`
        // after initialization sees no null slots left by the copy.
        allEntries = all;
    }

    /**
     * Creates the set on the first call and returns the same instance on each later call, so
     * callers share and can modify one set.
     */
    static HashSet getFirstSet() {
        if (firstSet == null)
            firstSet = toHashSet(allEntries);
        return firstSet;
    }

    /**
     * Duplicates collapse by Key.equals, which compares full bytes. Two distinct Key objects with
     * equal contents and equal prefix hashes become one element, so the set can hold fewer
     * elements than the array has slots.
     */
    private static HashSet toHashSet(Key[] keys) {
        // Passing the key count as the initial capacity only sizes the table up front. Because
        // HashSet resizes at its load factor, 214 keys may still trigger one internal rehash.
        HashSet set = new HashSet(keys.length);
        // Adding a key calls hashCode, which is cheap because it is stored, and calls equals only
        // when a bucket already holds a key. That equals call may force a CachedKey to compute its
        // bytes during set construction.
        for (Key key : keys)
            set.add(key);
        return set;
    }

    /**
     * Mirrors getFirstSet, but over the shorter `entries` list. Its result is a subset of the
     * first set's elements, because both arrays reference the same Key objects.
     */
    static HashSet getSecondSet() {
        if (secondSet == null)
            secondSet = toHashSet(entries);
        return secondSet;
    }

    // Hash comes from the 25-byte prefix; equality compares the full bytes.
    public static abstract class Key {

        /**
         * Fixed at construction from the prefix and never recomputed. For the hashCode/equals
         * contract to hold, keys whose full bytes are equal must have been built from equal
         * prefixes.
         */
        private int hash;

        /**
         * The prefix is used only to compute the hash and is not kept, so later changes to the
         * caller's array do not affect this key.
         */
        protected Key(byte[] prefix) {
            // Any length other than 25 is rejected before a hash is taken. A 24-byte or 26-byte
            // array throws IllegalArgumentException, and a null prefix throws NullPointerException
            // when `.length` is read.
            boolean ok = prefix.length == 25;
            if (!ok) {
                throw new IllegalArgumentException(String.valueOf(""));
            }
            // Arrays.hashCode starts at 1 and folds each byte in as 31 * h + b. A prefix that
            // differs from another in any byte usually lands in a different bucket, but collisions
            // are still possible and are settled by equals.
            this.hash = Arrays.hashCode(prefix);
        }

        /**
         * Converts a string through String.getBytes with a named charset. The checked
         * UnsupportedEncodingException is turned into an AssertionError, so the group static
         * initializers that call this need no try block.
         */
        protected static byte[] encode(String s) {
            try {
                return s.getBytes("");
            } catch (UnsupportedEncodingException e) {
                // An AssertionError raised here inside a group's static block surfaces as
                // ExceptionInInitializerError, and both that group class and KeyRegistry then fail
                // to initialize.
                throw new AssertionError(e);
            }
        }

        /**
         * Package-private and abstract; equals relies on it for the full contents, while hashCode
         * never calls it.
         */
        abstract byte[] getBytes();

        @Override
        public boolean equals(Object o) {
            // The instanceof test alone already rejects null. Any Key subclass can equal any other
            // subclass if their bytes match, because the class itself is never compared.
            if (o == null || !(o instanceof Key))
                return false;
            Key other = (Key) o;
            // Compares contents, not identity, by fetching each side's bytes in turn. For a
            // CachedKey, each getBytes call takes and releases its own lock before the other side
            // is read, so the two locks are never held at once.
            return Arrays.equals(this.getBytes(), other.getBytes());
        }

        @Override
        public int hashCode() {
            // Returns the value stored from the prefix, so hashing never triggers byte
            // computation.
            return this.hash;
        }
    }

    // Bytes are computed on demand and held only weakly.
    abstract static class CachedKey extends Key {

        /**
         * A single shared reference to null lets every new instance start with a non-null field
         * whose get() already returns null, so getBytes needs no separate null check on the field.
         */
        private static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);

        /**
         * Replaced by a fresh WeakReference each time the bytes are recomputed. Once the garbage
         * collector clears the referent, the next getBytes call recomputes the bytes.
         */
        private WeakReference<byte[]> cached = CachedKey.EMPTY_REF;

        CachedKey(byte[] prefix) {
            super(prefix);
        }

        @Override
        final byte[] getBytes() {
            byte[] result;
            // Locking on the instance stops two threads from computing the same key's bytes at the
            // same time. The second thread waits, then finds the array the first thread stored.
            synchronized (this) {
                result = this.cached.get();
                // This is true on the first call and again after the garbage collector has cleared
                // the weakly held array. compute() can therefore run more than once over a key's
                // lifetime and must give equal bytes each time, or equals would change its answer.
                if (result == null) {
                    result = this.compute();
                    // The new array is held weakly, so only the local `result` keeps it alive
                    // until the method returns.
                    this.cached = new WeakReference<byte[]>(result);
                }
            }
            // Returns the cached array itself, not a copy. A caller that writes into it changes
            // what equals sees for this key until the array is collected and recomputed.
            return result;
        }

        /**
         * Called only from getBytes while holding the instance lock, so an implementation needs no
         * locking of its own.
         */
        protected abstract byte[] compute();
    }

    static final class CopiedKey extends Key {

        /**
         * Kept exactly as passed, without a copy. The hash comes from a copy of the first 25
         * bytes, so writing into this array later can change equality without changing the hash.
         */
        private final byte[] data;

        CopiedKey(byte[] data) {
            // copyOfRange pads with zero bytes when `data` is shorter than 25 and truncates when
            // it is longer, so the base class check always sees 25 bytes. A 40-byte array hashes
            // on bytes 0 to 24, and a 10-byte array hashes on its 10 bytes followed by 15 zeros; a
            // null `data` throws NullPointerException here.
            super(Arrays.copyOfRange(data, 0, 25));
            // Equal-content CopiedKeys built from different arrays still share a hash, because the
            // prefix is taken from the same leading bytes.
            this.data = data;
        }

        @Override
        final byte[] getBytes() {
            // Returns the stored array without copying, so the full length, not just the 25-byte
            // prefix, takes part in equality.
            return this.data;
        }
    }

    /**
     * The only public group, so code outside the package can read its array directly. Its two keys
     * occupy indices 0 and 1 of `allEntries`, and its first key is also entries[0].
     */
    public static final class KeyGroup110 {

        public static final Key[] entries;

        static {
            // The `entries` field of KeyRegistry reads this group first, so its static block is
            // the first group initializer to run.
            entries = new Key[]{
                new KeyEntry154(CachedKey.encode("")),
                new KeyEntry155(CachedKey.encode(""))
            };
        }
    }

    /**
     * Declared before KeyGroup109 in the file, but the `groups` list places it after KeyGroup109.
     * Its single key therefore lands at index 4 of `allEntries`.
     */
    static final class KeyGroup108 {

        static final Key[] entries;

        static {
            // A one-element array, so index 0 is its only valid position.
            entries = new Key[]{
                new KeyEntry151(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup109 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry152(CachedKey.encode("")),
                new KeyEntry153(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup106 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry147(CachedKey.encode("")),
                new KeyEntry148(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup107 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry149(CachedKey.encode("")),
                new KeyEntry150(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup104 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry145(CachedKey.encode("")),
                new KeyEntry146(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup105 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry156(CachedKey.encode("")),
                new KeyEntry157(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup102 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry158(CachedKey.encode("")),
                new KeyEntry159(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup103 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry143(CachedKey.encode("")),
                new KeyEntry144(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup100 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry139(CachedKey.encode("")),
                new KeyEntry140(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup101 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry141(CachedKey.encode("")),
                new KeyEntry142(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup98 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry135(CachedKey.encode("")),
                new KeyEntry136(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup99 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry137(CachedKey.encode("")),
                new KeyEntry138(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup96 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry160(CachedKey.encode("")),
                new KeyEntry161(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup97 {

        static final Key[] entries;

        static {
            // Single entry at index 25 of `allEntries`. Because this group has one key, every
            // group listed after it starts one index earlier than a count of two per group would
            // give.
            entries = new Key[]{
                new KeyEntry134(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup94 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry130(CachedKey.encode("")),
                new KeyEntry131(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup95 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry132(CachedKey.encode("")),
                new KeyEntry133(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup92 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry162(CachedKey.encode("")),
                new KeyEntry163(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup93 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry128(CachedKey.encode("")),
                new KeyEntry129(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup90 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry124(CachedKey.encode("")),
                new KeyEntry125(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup91 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry126(CachedKey.encode("")),
                new KeyEntry127(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup88 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry164(CachedKey.encode("")),
                new KeyEntry165(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup89 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry122(CachedKey.encode("")),
                new KeyEntry123(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup86 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry166(CachedKey.encode("")),
                new KeyEntry167(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup87 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry120(CachedKey.encode("")),
                new KeyEntry121(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup84 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry116(CachedKey.encode("")),
                new KeyEntry117(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup85 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry168(CachedKey.encode("")),
                new KeyEntry169(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup82 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry170(CachedKey.encode("")),
                new KeyEntry171(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup83 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry118(CachedKey.encode("")),
                new KeyEntry119(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup80 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry114(CachedKey.encode("")),
                new KeyEntry115(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup81 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry172(CachedKey.encode("")),
                new KeyEntry173(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup78 {

        static final Key[] entries;

        static {
            // The largest group. Its four keys fill `allEntries` indices 62 to 65, and only the
            // first two are also taken into `entries`, at positions 31 and 32.
            entries = new Key[]{
                new KeyEntry108(CachedKey.encode("")),
                new KeyEntry109(CachedKey.encode("")),
                new KeyEntry110(CachedKey.encode("")),
                new KeyEntry111(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup79 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry112(CachedKey.encode("")),
                new KeyEntry113(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup76 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry174(CachedKey.encode("")),
                new KeyEntry175(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup77 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry176(CachedKey.encode("")),
                new KeyEntry177(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup74 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EmptyPayloadB(CachedKey.encode("")),
                new EmptyPayloadC(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup75 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry106(CachedKey.encode("")),
                new KeyEntry107(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup72 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry100(CachedKey.encode("")),
                new KeyEntry101(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup73 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry102(CachedKey.encode("")),
                new KeyEntry103(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup70 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry178(CachedKey.encode("")),
                new KeyEntry179(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup71 {

        static final Key[] entries;

        static {
            // Three keys at `allEntries` indices 78 to 80. The first two also appear in `entries`,
            // at positions 39 and 40.
            entries = new Key[]{
                new KeyEntry097(CachedKey.encode("")),
                new EmptyByteResponse(CachedKey.encode("")),
                new KeyEntry099(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup68 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry180(CachedKey.encode("")),
                new KeyEntry181(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup69 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry095(CachedKey.encode("")),
                new KeyEntry096(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup66 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry182(CachedKey.encode("")),
                new KeyEntry183(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup67 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry184(CachedKey.encode("")),
                new KeyEntry185(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup64 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry093(CachedKey.encode("")),
                new KeyEntry094(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup65 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry186(CachedKey.encode("")),
                new KeyEntry187(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup63 {

        static final Key[] entries;

        static {
            // Single entry at `allEntries` index 95, directly before KeyGroup62's pair at 96 and
            // 97.
            entries = new Key[]{
                new KeyEntry092(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup62 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EmptyPayload(CachedKey.encode("")),
                new KeyBytes(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup61 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry088(CachedKey.encode("")),
                new KeyEntry089(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup60 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry086(CachedKey.encode("")),
                new KeyEntry087(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup59 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new DefaultPayloadTwo(CachedKey.encode("")),
                new EmptyPayloadA(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup58 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry082(CachedKey.encode("")),
                new KeyEntry083(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup57 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry080(CachedKey.encode("")),
                new KeyEntry081(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup56 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry078(CachedKey.encode("")),
                new KeyEntry079(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup55 {

        static final Key[] entries;

        static {
            // Single entry at `allEntries` index 110.
            entries = new Key[]{
                new KeyEntry188(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup54 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry189(CachedKey.encode("")),
                new KeyEntry190(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup53 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry076(CachedKey.encode("")),
                new KeyEntry077(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup52 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry074(CachedKey.encode("")),
                new KeyEntry075(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup51 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry191(CachedKey.encode("")),
                new KeyEntry192(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup50 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry193(CachedKey.encode("")),
                new KeyEntry194(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup49 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry072(CachedKey.encode("")),
                new KeyEntry073(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup48 {

        static final Key[] entries;

        static {
            // Single entry at `allEntries` index 123.
            entries = new Key[]{
                new EncodedBytes(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup47 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry069(CachedKey.encode("")),
                new KeyEntry070(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup46 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry195(CachedKey.encode("")),
                new KeyEntry196(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup45 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry067(CachedKey.encode("")),
                new KeyEntry068(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup44 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry065(CachedKey.encode("")),
                new KeyEntry066(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup43 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry197(CachedKey.encode("")),
                new KeyEntry198(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup42 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new ByteArrayBody(CachedKey.encode("")),
                new KeyEntry064(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup41 {

        static final Key[] entries;

        static {
            // Single entry at `allEntries` index 136.
            entries = new Key[]{
                new KeyEntry062(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup40 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry060(CachedKey.encode("")),
                new EmptyPayloadBlob(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup39 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry058(CachedKey.encode("")),
                new KeyEntry059(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup38 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry056(CachedKey.encode("")),
                new KeyEntry057(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup37 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry054(CachedKey.encode("")),
                new KeyEntry055(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup36 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry052(CachedKey.encode("")),
                new EmptyPayloadBuffer(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup35 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry050(CachedKey.encode("")),
                new KeyEntry051(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup34 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry199(CachedKey.encode("")),
                new EncodedPayloadA(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup33 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry048(CachedKey.encode("")),
                new ByteBlobC(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup32 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry200(CachedKey.encode("")),
                new KeyEntry201(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup31 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new ByteBlobOne(CachedKey.encode("")),
                new ByteBlobThree(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup30 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EmptyBodyRequestAlt(CachedKey.encode("")),
                new EmptyByteRequest(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup29 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new ResourceBlobProvider(CachedKey.encode("")),
                new ResourceBlobHolder(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup28 {

        static final Key[] entries;

        static {
            // Single entry at `allEntries` index 161, followed by KeyGroup27 at 162 and 163.
            entries = new Key[]{
                new KeyEntry041(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup27 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new ByteArrayBodyTwo(CachedKey.encode("")),
                new DefaultBytesSecond(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup26 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new DefaultPayloadOne(CachedKey.encode("")),
                new PayloadHolderA(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup25 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EncodedPayloadB(CachedKey.encode("")),
                new KeyEntry038(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup24 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry035(CachedKey.encode("")),
                new KeyEntry036(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup23 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new ByteArrayContent(CachedKey.encode("")),
                new ByteArrayPostBody(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup22 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EncodedPayloadC(CachedKey.encode("")),
                new ByteArrayRequestBody(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup21 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry202(CachedKey.encode("")),
                new PayloadHolderB(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup20 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EmptyPayloadBlobAlt(CachedKey.encode("")),
                new ByteArrayBodyOne(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup19 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new PayloadHolderC(CachedKey.encode("")),
                new BytesHolderAlt(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup18 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new ByteBlockA2(CachedKey.encode("")),
                new ByteBlockC2(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup17 {

        static final Key[] entries;

        static {
            // Single entry at `allEntries` index 182.
            entries = new Key[]{
                new KeyEntry026(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup16 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EmptyPayloadCopy(CachedKey.encode("")),
                new KeyEntry203(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup15 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry024(CachedKey.encode("")),
                new KeyEntry025(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup14 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new BytePayload(CachedKey.encode("")),
                new EmptyByteSource(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup13 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new DefaultBytesFirst(CachedKey.encode("")),
                new DefaultByteString(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup12 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry018(CachedKey.encode("")),
                new ByteBlockC(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup11 {

        static final Key[] entries;

        static {
            // Single entry at `allEntries` index 193. It is the last single-entry group in the
            // `groups` order, so the ten pairs from KeyGroup10 down to KeyGroup01 fill indices 194
            // to 213.
            entries = new Key[]{
                new KeyEntry017(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup10 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new ByteArrayContent2(CachedKey.encode("")),
                new ResourceBlobSource(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup09 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry013(CachedKey.encode("")),
                new EmptyDefaultPayload(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup08 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry011(CachedKey.encode("")),
                new ByteBlobTwo(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup07 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new DefaultBytesThird(CachedKey.encode("")),
                new BytesSource(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup06 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EmptyFallbackPayload(CachedKey.encode("")),
                new EmptyPlaceholderPayload(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup05 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry005(CachedKey.encode("")),
                new ByteBlockB(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup04 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new EmptyPayloadBufferSecondary(CachedKey.encode("")),
                new ByteBlobB(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup03 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new BytesHolder(CachedKey.encode("")),
                new KeyEntry004(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup02 {

        static final Key[] entries;

        static {
            entries = new Key[]{
                new KeyEntry204(CachedKey.encode("")),
                new KeyEntry205(CachedKey.encode(""))
            };
        }
    }

    static final class KeyGroup01 {

        static final Key[] entries;

        static {
            // Listed last in both `groups` and `entries`. Its two keys take `allEntries` indices
            // 212 and 213, the final slots, and its first key is `entries` position 110, the last.
            entries = new Key[]{
                new ByteBlockB2(CachedKey.encode("")),
                new EmptyBodyRequest(CachedKey.encode(""))
            };
        }
    }
}
