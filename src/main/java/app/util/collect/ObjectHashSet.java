/*
 * Stores distinct objects in one open-addressed array with linear probing, where null marks an
 * empty slot, so null values cannot be stored. add and remove spread the hash with hash() and mask
 * it to the power-of-two table. add doubles the table through resize once size reaches threshold.
 * remove closes the gap with backwardShift so that later probes still reach every entry. getTable
 * exposes the live array.
 */
package app.util.collect;

public final class ObjectHashSet {
    /**
     * Always table.length - 1; lengths are powers of two, so & mask acts as a modulo.
     */
    int mask;
    int size;
    Object[] table;
    final float loadFactor;
    /**
     * Size at which add grows the table; with the defaults this is 16 * 0.75 = 12.
     */
    int threshold;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    // Spreads the hash bits with the golden-ratio multiplier.
    static int hash(int h) {
        int h2 = h * -1640531527;
        // Folds the high 16 bits into the low ones, because only the low bits survive & mask.
        return h2 ^ (h2 >>> 16);
    }

    public boolean add(Object value) {
        Object[] table = this.table;
        int mask = this.mask;
        // Calling hashCode on a null value throws, so nulls never enter the table.
        int i = hash(value.hashCode()) & mask;
        Object curr = table[i];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            // Probes forward until it reaches an empty slot, where the value is inserted, or an
            // equal element, which is a duplicate and returns false.
            do {
                i = (i + 1) & mask;
                curr = table[i];
                if (curr == null) {
                    break;
                }
            } while (!curr.equals(value));
            if (curr != null) {
                return false;
            }
        }
        table[i] = value;
        int i2 = this.size + 1;
        this.size = i2;
        // Grows after the insert. With the defaults, the 12th add doubles 16 slots to 32 with
        // threshold 24.
        if (i2 >= this.threshold) {
            resize();
        }
        return true;
    }

    /**
     * Returns the live array rather than a copy, so callers must skip null slots, and any write
     * bypasses size and probing.
     */
    public Object[] getTable() {
        return this.table;
    }

    void resize() {
        Object k;
        Object[] old = this.table;
        int oldCapacity = old.length;
        int newCapacity = oldCapacity << 1;
        int newMask = newCapacity - 1;
        Object[] newTable = new Object[newCapacity];
        // Scans the old table downward from its end and stops once size entries are found, so
        // slots below the last entry are never read.
        int j = this.size;
        while (true) {
            if (j-- == 0) {
                break;
            }
            do {
                oldCapacity--;
                k = old[oldCapacity];
            } while (k == null);
            // Entries are already distinct, so reinsertion only probes for a free slot and never
            // calls equals.
            int pos = hash(k.hashCode()) & newMask;
            if (newTable[pos] != null) {
                do {
                    pos = (pos + 1) & newMask;
                } while (newTable[pos] != null);
            }
            newTable[pos] = old[oldCapacity];
        }
        this.mask = newMask;
        this.threshold = (int) (((float) newCapacity) * this.loadFactor);
        this.table = newTable;
    }

    public boolean remove(Object key) {
        Object[] table = this.table;
        int mask = this.mask;
        // Uses the same probe as add; reaching an empty slot means the key is absent.
        int i = hash(key.hashCode()) & mask;
        Object curr = table[i];
        if (curr == null) {
            return false;
        }
        if (curr.equals(key)) {
            return backwardShift(i, table, mask);
        }
        do {
            i = (i + 1) & mask;
            curr = table[i];
            if (curr == null) {
                return false;
            }
        } while (!curr.equals(key));
        return backwardShift(i, table, mask);
    }

    // Moves following entries back into the freed slot so probe chains stay unbroken.
    boolean backwardShift(int empty, Object[] table, int mask) {
        this.size--;
        while (true) {
            int next = (empty + 1) & mask;
            while (true) {
                Object element = table[next];
                if (element == null) {
                    table[empty] = null;
                    return true;
                }
                int k = hash(element.hashCode()) & mask;
                // Moves the element at next into empty only when its home slot k is not cyclically
                // inside (empty, next]. For example, with mask 15, empty 5 and next 6, an element
                // whose home is 5 moves, while one whose home is 6 stays and the scan goes on to
                // 7. The second branch covers next having wrapped past the end.
                if (empty <= next ? empty >= k || k > next : empty >= k && k > next) {
                    table[empty] = element;
                    empty = next;
                    break;
                }
                next = (next + 1) & mask;
            }
        }
    }

    public ObjectHashSet(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // Rounds up to a power of two: 10 becomes 16, which gives mask 15 and, at 0.75, threshold
        // 12.
        int capacity2 = HashSizes.tableSizeFor(capacity);
        this.mask = capacity2 - 1;
        this.threshold = (int) (((float) capacity2) * loadFactor);
        this.table = new Object[capacity2];
    }
}
