/*
 * Priority blocking queue that hands out only elements whose dependencies are met. Any element
 * taken from the heap that is not yet ready is moved into a lock-guarded pending list, and the
 * search carries on with the next one. Pending elements go back to the heap only when promoteReady
 * is called, so callers must call it after dependencies change. size, contains, remove, removeAll,
 * clear, drainTo and toArray cover both the heap and the pending list.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class DependencyPriorityQueue<E extends DependencyNode & Completable & Prioritized> extends PriorityBlockingQueue {
    // Elements taken from the queue whose dependencies were not yet met
    private LinkedList pending = new LinkedList<>();
    /**
     * Guards pending and makes each combined heap-plus-pending operation atomic with respect to
     * the others here; the inherited heap has its own internal lock.
     */
    private final ReentrantLock lock = new ReentrantLock();


    @Override
    public final Object peek() {
        return this.peekReady();
    }

    @Override
    public final Object poll() {
        return this.pollReady();
    }

    @Override
    public final Object poll(long timeout, TimeUnit unit) throws InterruptedException {
        // The same timeout is passed to each fetch in fetchReady's loop, so the total wait can run
        // past it when non-ready elements keep arriving.
        return this.fetchReady(3, timeout, unit);
    }

    @Override
    public final Object take() throws InterruptedException {
        // Blocks until a ready element arrives; any non-ready elements taken on the way are parked
        // in pending.
        return this.fetchReady(0, null, null);
    }


    /**
     * Mode 1 never blocks, so the interrupt branch only satisfies the checked exception. A
     * non-ready head is pulled out of the heap as a side effect, so even a peek can move elements
     * into pending.
     */
    private E peekReady() {
        try {
            return this.fetchReady(1, null, null);
        } catch (InterruptedException e) {
            return null;
        }
    }

    private E pollReady() {
        try {
            return this.fetchReady(2, null, null);
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public final int size() {
        try {
            this.lock.lock();
            // Counts parked elements too, so size can be positive while poll returns null.
            return this.pending.size() + super.size();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final Object[] toArray(Object[] a) {
        try {
            this.lock.lock();
            // Each part is copied to its own new array of a's type, so neither overwrites the other
            return concat(super.toArray(Arrays.copyOf(a, 0)), this.pending.toArray(Arrays.copyOf(a, 0)));
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final Object[] toArray() {
        try {
            this.lock.lock();
            return concat(super.toArray(), this.pending.toArray());
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final int drainTo(Collection c) {
        try {
            this.lock.lock();
            // The pending count is taken before the loop below empties the list.
            int size = super.drainTo(c) + this.pending.size();
            while (!this.pending.isEmpty()) {
                c.add(this.pending.poll());
            }
            return size;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final int drainTo(Collection c, int maxElements) {
        int size;
        try {
            this.lock.lock();
            // The heap is drained first, then pending fills what is left. With maxElements 5, a
            // heap drain of 3 lets at most 2 pending elements follow.
            for (size = super.drainTo(c, maxElements); !this.pending.isEmpty() && size < maxElements; size++) {
                c.add(this.pending.poll());
            }
        } finally {
            this.lock.unlock();
        }
        return size;
    }

    @Override
    public final boolean contains(Object obj) {
        try {
            this.lock.lock();
            return super.contains(obj) || this.pending.contains(obj);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void clear() {

        try {
            this.lock.lock();
            this.pending.clear();
            super.clear();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean remove(Object o) {
        try {
            this.lock.lock();
            // Short-circuits, so pending is searched only when the heap did not contain o.
            return super.remove(o) || this.pending.remove(o);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean removeAll(Collection c) {
        try {
            this.lock.lock();
            // Non-short-circuit | so both collections are always pruned.
            return super.removeAll(c) | this.pending.removeAll(c);
        } finally {
            this.lock.unlock();
        }
    }


    // mode: 0 = take, 1 = peek, 2 = poll, 3 = timed poll
    private E fetch(int mode, Long timeout, TimeUnit unit) throws InterruptedException {
        // timeout is unboxed only for mode 3; the other modes pass null. An unknown mode returns
        // null.
        switch (mode) {
            case 0:
                return (E) super.take();
            case 1:
                return (E) super.peek();
            case 2:
                return (E) super.poll();
            case 3:
                return (E) super.poll(timeout.longValue(), unit);
        }
        return null;
    }

    private boolean holdPending(int mode, E e) {
        try {
            this.lock.lock();
            // peek does not remove the element, so it is removed here
            if (mode == 1) {
                // Without this removal the next peek would return the same non-ready head and
                // fetchReady would loop forever.
                super.remove(e);
            }
            return this.pending.offer(e);
        } finally {
            this.lock.unlock();
        }
    }

    // Returns the first element whose dependencies are met; others are moved to the pending list
    private E fetchReady(int mode, Long timeout, TimeUnit unit) throws InterruptedException {
        // The loop ends only when fetch yields null (empty heap or timeout) or a ready element.
        while (true) {
            E e = this.fetch(mode, timeout, unit);
            if (e == null) {
                return e;
            } else {
                if (e.areDependenciesMet()) {
                    return e;
                } else {
                    this.holdPending(mode, e);
                }
            }
        }
    }

    // Moves pending elements whose dependencies are now met back into the queue
    public final void promoteReady() {
        try {
            this.lock.lock();
            Iterator iterator = this.pending.iterator();
            while (iterator.hasNext()) {
                DependencyNode dependencyNode = (DependencyNode) iterator.next();
                if (dependencyNode.areDependenciesMet()) {
                    super.offer((E) dependencyNode);
                    iterator.remove();
                }

            }


        } finally {
            this.lock.unlock();
        }


    }

    private static <T> T[] concat(T[] first, T[] second) {
        int firstLength = first.length;
        int secondLength = second.length;

        // The result takes the component type of first; in toArray(a) both parts share a's type.
        // Lengths 2 and 3 give a 5-slot array, with second copied from index 2.
        T[] result = (T[]) Array.newInstance(first.getClass().getComponentType(),
                firstLength + secondLength);

        System.arraycopy(first, 0, result, 0, firstLength);
        System.arraycopy(second, 0, result, firstLength, secondLength);

        return result;
    }
}
