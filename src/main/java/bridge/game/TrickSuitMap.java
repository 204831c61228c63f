/*
 * Builds, once and in a static initializer, a fixed two-way map between the one-letter symbols S,
 * H, D and C and the four matching CardSuit values. Each entry is hashed into a key table and a
 * value table that share one bucket mask, and the tables then become the bimap. If a value
 * bucket's chain grows past eight entries, the build switches to a forward HashMap and a backward
 * HashMap instead. suitBySymbol holds whichever bimap results, and symbolBySuit is its inverse.
 */
package bridge.game;

import a6.BucketOverflowException;
import a6.ImmutableBiMap;
import a6.ImmutableEntry;
import a6.ImmutableList;
import a6.ImmutableMap;
import a6.ImmutableMapEntry;
import a6.JdkBackedImmutableBiMap;
import a6.NonTerminalImmutableBiMapEntry;
import a6.RegularImmutableBiMap;
import a6.RegularImmutableMap;
import f4.Hashing;
import l6.CollectPreconditions;
import v9.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Guava's ImmutableBiMap.of("S", SPADES, "H", HEARTS, "D", DIAMONDS, "C", CLUBS) as R8 inlined it
 * into Trick's static block, using Guava's package-private classes. Trick now calls
 * ImmutableBiMap.of; this copy is kept here, out of the build.
 */
final class TrickSuitMap {
    /**
     * Maps a symbol to its suit; for example, "H" gives HEARTS.
     */
    static final ImmutableBiMap suitBySymbol;

    /**
     * The reverse lookup from suit to symbol, taken from the finished bimap's inverse().
     */
    static final ImmutableBiMap symbolBySuit;

    static {
        // Builds the symbol <-> suit bimap; falls back to a HashMap-backed bimap
        // when a hash bucket gets too long.
        CardSuit spades = CardSuit.SPADES;
        CardSuit hearts = CardSuit.HEARTS;
        CardSuit diamonds = CardSuit.DIAMONDS;
        CardSuit clubs = CardSuit.CLUBS;
        Map.Entry[] entries = {new ImmutableMapEntry("S", spades), new ImmutableMapEntry("H", hearts),
                new ImmutableMapEntry("D", diamonds), new ImmutableMapEntry("C", clubs)};
        RegularImmutableBiMap empty = RegularImmutableBiMap.EMPTY;
        Preconditions.checkPositionIndex(4, 4);
        // The bucket index is a smeared hash masked with tableSize - 1, which reaches every bucket
        // only when tableSize is a power of two.
        int tableSize = Hashing.closedTableSize(1.2, 4);
        int mask = tableSize - 1;
        ImmutableMapEntry[] keyTable = new ImmutableMapEntry[tableSize];
        ImmutableMapEntry[] valueTable = new ImmutableMapEntry[tableSize];
        // hash adds up keyHash ^ valueHash over all four entries and is handed to the finished
        // bimap.
        int index = 0;
        int hash = 0;
        ImmutableBiMap bimap;
        while (true) {
            // Reaching four means every entry went into both tables without a conflict.
            if (index >= 4) {
                bimap = new RegularImmutableBiMap(keyTable, valueTable, entries, mask, hash);
                break;
            }
            Map.Entry entry = entries[index];
            Objects.requireNonNull(entry);
            Object key = entry.getKey();
            Object value = entry.getValue();
            CollectPreconditions.checkEntryNotNull(key, value);
            int keyHash = key.hashCode();
            int valueHash = value.hashCode();
            int keyBucket = Hashing.smear(keyHash) & mask;
            int valueBucket = Hashing.smear(valueHash) & mask;
            ImmutableMapEntry keyBucketHead = keyTable[keyBucket];
            ImmutableMapEntry valueBucketHead = valueTable[valueBucket];
            try {
                // Checks the key bucket for a clash first. The loop below then walks the value
                // bucket, rejecting a repeated value and counting the chain's length.
                RegularImmutableMap.checkNoConflictInKeyBucket(key, value, keyBucketHead);
                int bucketSize = 0;
                for (ImmutableMapEntry bucketEntry = valueBucketHead; bucketEntry != null;
                        bucketEntry = bucketEntry.getNextInValueBucket()) {
                    if (value.equals(bucketEntry.value)) {
                        throw ImmutableMap.conflictException(entry, bucketEntry, "value");
                    }
                    bucketSize++;
                    // A chain longer than eight entries abandons the tables for the HashMap path
                    // in the catch block.
                    if (bucketSize > 8) {
                        throw new BucketOverflowException();
                    }
                }
            } catch (BucketOverflowException e) {
                // The capacity (int)(4 / 0.75 + 1) = 6 lets four entries fit under HashMap's
                // default 0.75 load factor without a resize.
                HashMap forward = new HashMap<>((int) (4 / 0.75F + 1.0F));
                HashMap backward = new HashMap<>((int) (4 / 0.75F + 1.0F));
                int i = 0;
                while (i < 4) {
                    Map.Entry current = entries[i];
                    Objects.requireNonNull(current);
                    ImmutableEntry immutableEntry = RegularImmutableMap.makeImmutable(current, current.getKey(),
                            current.getValue());
                    entries[i] = immutableEntry;
                    Object entryKey = immutableEntry.key;
                    Object entryValue = immutableEntry.value;
                    // putIfAbsent returns null only for a new key. A non-null result is a
                    // duplicate key, thrown as a key conflict; the same test on backward catches a
                    // duplicate value.
                    Object previousValue = forward.putIfAbsent(entryKey, entryValue);
                    if (previousValue == null) {
                        Object previousKey = backward.putIfAbsent(entryValue, entryKey);
                        if (previousKey == null) {
                            i++;
                            continue;
                        }
                        throw ImmutableMap.conflictException(
                                String.valueOf(previousKey) + "=" + String.valueOf(entryValue), entries[i], "value");
                    }
                    throw ImmutableMap.conflictException(
                            String.valueOf(entryKey) + "=" + String.valueOf(previousValue), entries[i], "key");
                }
                // By now all four entries are immutable copies, so the list and both maps describe
                // the same pairs.
                ImmutableList entryList = ImmutableList.asImmutableList(4, entries);
                bimap = new JdkBackedImmutableBiMap(entryList, forward, backward);
                break;
            }
            ImmutableMapEntry newEntry;
            // An entry that lands in empty buckets in both tables needs no links. Otherwise it
            // chains to the current heads of both its buckets.
            if (valueBucketHead == null && keyBucketHead == null) {
                newEntry = RegularImmutableMap.makeImmutable(entry, key, value);
            } else {
                newEntry = new NonTerminalImmutableBiMapEntry(key, value, keyBucketHead, valueBucketHead);
            }
            keyTable[keyBucket] = newEntry;
            valueTable[valueBucket] = newEntry;
            // Writing the placed entry back means the entries array given to the bimap holds the
            // same objects as the tables.
            entries[index] = newEntry;
            hash += keyHash ^ valueHash;
            index++;
        }
        suitBySymbol = bimap;
        symbolBySuit = suitBySymbol.inverse();
    }
}
