/*
 * Gives a node a default findModifierLocal that looks for the first ModifierLocalConsumer whose
 * map has the key and returns that value. When none is found, it returns a fresh value from the
 * key's default factory. modifierLocalMap defaults to the empty singleton, so a consumer that
 * keeps the default is passed over by the search.
 */
package app.ui.modifierlocal;

import G0.G_2;
import G0.Y_2;
import G0.c0_2;
import G0.m_2;

public interface ModifierLocalConsumer extends ModifierLocalReadScope, G0.j_2 {
    // Walks the ancestor nodes and returns the value of the nearest one that provides the local.
    @Override
    default Object findModifierLocal(ModifierLocal modifierLocal) {
        if (!V0().Q1()) {
            D0.a_2.a("ModifierLocal accessed from an unattached node");
        }
        int kindMask = c0_2.a(32);
        // The walk requires V0().Q1() to be true; otherwise this throws IllegalStateException
        // whatever the call above did.
        if (!V0().Q1()) {
            throw new IllegalStateException("visitAncestors called on an unattached node".toString());
        }
        // The search starts at V0().N1() rather than at this node's own entry, and each step
        // within a chain takes N1() again.
        androidx.compose.ui.d_2.c_2 node = V0().N1();
        G_2 layoutNode = G0.k_2.m(this);
        while (layoutNode != null) {
            // A whole chain is skipped when its G1() bits lack kindMask; within a chain, only
            // nodes whose L1() has those bits are examined.
            if ((layoutNode.i0().k().G1() & kindMask) != 0) {
                for (; node != null; node = node.N1()) {
                    if ((node.L1() & kindMask) != 0) {
                        androidx.compose.ui.d_2.c_2 current = node;
                        X.b_2 stack = null;
                        while (current != null) {
                            if (current instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifierLocalConsumer = (ModifierLocalConsumer) current;
                                if (modifierLocalConsumer.modifierLocalMap().has(modifierLocal)) {
                                    return modifierLocalConsumer.modifierLocalMap().get(modifierLocal);
                                }
                            } else if ((current.L1() & kindMask) != 0 && current instanceof m_2) {
                                // For a delegating node, the delegates reached from k2() through
                                // H1() that have matching bits are visited. The first becomes
                                // current, and from the second one on, current and each later
                                // delegate are handed to stack via d.
                                androidx.compose.ui.d_2.c_2 delegate = ((m_2) current).k2();
                                int count = 0;
                                for (; delegate != null; delegate = delegate.H1()) {
                                    if ((delegate.L1() & kindMask) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new X.b_2(new androidx.compose.ui.d_2.c_2[16], 0);
                                            }
                                            if (current != null) {
                                                stack.d(current);
                                                current = null;
                                            }
                                            stack.d(delegate);
                                        }
                                    }
                                }
                                // With exactly one matching delegate the loop goes on with it
                                // directly. Otherwise the next current comes from G0.k_2.b(stack),
                                // and null ends this node's visit.
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = G0.k_2.b(stack);
                        }
                    }
                }
            }
            // Moves to layoutNode.m0() and restarts from its o() node; a null chain leaves node
            // null, so that layout node contributes nothing.
            layoutNode = layoutNode.m0();
            if (layoutNode != null) {
                Y_2 nodes = layoutNode.i0();
                if (nodes != null) {
                    node = nodes.o();
                    continue;
                }
            }
            node = null;
        }
        // Reached when nothing matches anywhere; the factory runs on every miss, because nothing
        // here caches its result.
        return modifierLocal.getDefaultFactory().invoke();
    }

    default ModifierLocalMap modifierLocalMap() {
        return EmptyModifierLocalMap.EMPTY;
    }
}
