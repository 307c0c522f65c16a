// Stand-in for the host: Minecraft's RegistryAccess, which only stands in signatures.
package net.minecraft.core;

public class RegistryAccess {
}
