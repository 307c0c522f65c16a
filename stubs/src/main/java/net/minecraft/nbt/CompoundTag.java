// Stand-in for the host: Minecraft's CompoundTag; a missing or mistyped key reads as 0, false or empty.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Serializable {
    private final Map<String, Object> values = new HashMap<>();

    static int typeId(Object value) {
        return value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof Long ? 4 : value instanceof Float ? 5
                : value instanceof ListTag ? 9 : value instanceof CompoundTag ? 10 : value instanceof int[] ? 11 : 0;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void m_128385_(String key, int[] value) { values.put(key, value); }
    public void m_128365_(String key, Object tag) { values.put(key, tag); }

    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * Type 99 matches nothing here, unlike Minecraft's CompoundTag, where it matches any numeric
     * tag.
     */
    public boolean m_128425_(String key, int type) { return typeId(values.get(key)) == type; }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; }
    public int[] m_128465_(String key) { return values.get(key) instanceof int[] a ? a : new int[0]; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || typeId(l.get(0)) == elementType) ? l : new ListTag();
    }
}
