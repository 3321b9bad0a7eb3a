/*
 * Pairs an owner's inspector with a fixed kind code and, when resolved against a player, routes
 * the call to the single inspector lookup that code selects.
 */
package introspection;

public final class IndexedAccessor
{
    /**
     * Set once at construction and fixed for this instance's lifetime.
     */
    public final int kind;
    public final AccessorOwner owner;

    public IndexedAccessor(AccessorOwner beanMethods, int kind0) {
        kind = kind0;
        owner = beanMethods;
    }
    
    // Dispatches to the inspector lookup selected by kind
    public final Object resolve(JogadorMesa jogador) {
        // Mapping: 0 findValue, 1 findInfo, 2 checkFlag, 3 checkMarker, 4 findText, 5 findData, 6
        // findLabel, anything else findDefault.
        int k = kind;
        AccessorOwner methods = owner;
        switch (k) {
            case 0: return methods.inspector.findValue(jogador);
            case 1: return methods.inspector.findInfo(jogador);
            case 2: {
                switch (k) {
                    case 2 :
                        return methods.inspector.checkFlag(jogador);
                    default :
                        return methods.inspector.checkMarker(jogador);
                }
            }
            // The inner switch sees the same k, so kind 3 misses case 2 and returns checkMarker.
            case 3: {
                switch (k) {
                    case 2 :
                        return methods.inspector.checkFlag(jogador);
                    default :
                        return methods.inspector.checkMarker(jogador);
                }
            }
            case 4: {
                switch (k) {
                    case 4 :
                        return methods.inspector.findText(jogador);
                    default :
                        return methods.inspector.findLabel(jogador);
                }
            }
            case 5: return methods.inspector.findData(jogador);
            // Here k is 6, which is not 4, so the inner switch takes its default and returns
            // findLabel.
            case 6: {
                switch (k) {
                    case 4 :
                        return methods.inspector.findText(jogador);
                    default :
                        return methods.inspector.findLabel(jogador);
                }
            }
            default: return methods.inspector.findDefault(jogador);
        }
    }

}
