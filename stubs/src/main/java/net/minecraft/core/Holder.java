// Stand-in for the host: Minecraft's Holder of a registry value.
package net.minecraft.core;

public record Holder<T>(T value) {
}
