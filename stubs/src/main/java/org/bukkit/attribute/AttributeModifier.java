// Stand-in for the Bukkit API: attribute modifiers (only their operations).
package org.bukkit.attribute;

public class AttributeModifier {

    public enum Operation {
        ADD_NUMBER,
        ADD_SCALAR,
        MULTIPLY_SCALAR_1
    }
}
