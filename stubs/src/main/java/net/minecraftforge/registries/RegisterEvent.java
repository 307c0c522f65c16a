// Stand-in for the host: Forge's registration event.
package net.minecraftforge.registries;

public class RegisterEvent {
}
