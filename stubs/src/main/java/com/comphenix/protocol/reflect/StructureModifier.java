// Stand-in for ProtocolLib's StructureModifier: the fields of one type in a packet, by index.
package com.comphenix.protocol.reflect;

public class StructureModifier<TField> {
    private final Object[] fields;

    public StructureModifier(int size) {
        fields = new Object[size];
    }

    @SuppressWarnings("unchecked")
    public TField read(int fieldIndex) {
        return (TField) fields[fieldIndex];
    }

    public StructureModifier<TField> write(int fieldIndex, TField value) {
        fields[fieldIndex] = value;
        return this;
    }
}
