package unnamed;

/**
 * Kind 0 always reports ready. Other kinds ask the token of the looked-up record.
 */
public final class EntryLookup {
    public final byte kind;
    public final Registry owner;
    public final Object key;

    public EntryLookup(Registry owner, Object key, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
    }

    private final void clearState() {
    }

    /**
     * This is a two-step lookup, from key to effect and then from effect to record. It returns
     * null when the key has no effect mapped.
     */
    public Record lookupEntry() {
        Registry composeMapPositionCache = owner;
        Object key = this.key;

        ComposeEffect composeLocationHolderKey = (ComposeEffect) composeMapPositionCache.keys.get(key);
        if (composeLocationHolderKey != null) {
            Record composeMapEntry3 = (Record) composeMapPositionCache.entries.get(composeLocationHolderKey);
            return composeMapEntry3;
        } else {
            return null;
        }
    }

    public final boolean checkReady() {
        // With no record or no token, the result stays true.
        boolean ready = true;
        switch(this.kind) {
            case 0: {
                break;
            }

            default: {
                Record entry = lookupEntry();
                if (entry != null) {
                    Token composition13 = entry.token;
                    if (composition13 != null) {
                        ready = composition13.isReady();
                    }
                }
                break;
            }
        }
        return ready;
    }
}
