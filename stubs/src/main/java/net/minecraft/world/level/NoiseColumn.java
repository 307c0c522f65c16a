// Stand-in for the host: Minecraft's NoiseColumn, the block states of one column from minY up.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public record NoiseColumn(int minY, BlockState[] column) {
}
