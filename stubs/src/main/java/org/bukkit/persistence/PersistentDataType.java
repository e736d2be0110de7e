// Stand-in for the Bukkit API: the type of a value kept in a persistent data container.
package org.bukkit.persistence;

public final class PersistentDataType<T, Z> {
    public static final PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<>(Byte.class, Byte.class);

    private final Class<Z> complexType;

    private PersistentDataType(Class<T> primitiveType, Class<Z> complexType) {
        this.complexType = complexType;
    }

    public Class<Z> getComplexType() {
        return complexType;
    }
}
