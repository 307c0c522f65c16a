// Stand-in for the host: Minecraft's Blocks, those the terrain and the rivers use.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_49990_ = new Block();
    public static final Block f_49992_ = new Block();
    public static final Block STONE = new Block();
}
