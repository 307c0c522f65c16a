// Stand-in for the host: Minecraft's ChunkAccess, the block states of one chunk over Y -64..319.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

import java.util.Arrays;

public class ChunkAccess {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;
    private final ChunkPos pos;
    private final BlockState[] states = new BlockState[16 * 16 * (MAX_Y - MIN_Y + 1)];

    public ChunkAccess(ChunkPos pos) {
        this.pos = pos;
        Arrays.fill(states, Blocks.f_50016_.m_49966_());
    }

    /**
     * x and z are masked to 0..15, but a y outside -64..319 throws here, where Minecraft's chunks
     * read void air.
     */
    private static int index(int x, int y, int z) {
        return ((y - MIN_Y) * 16 + (z & 15)) * 16 + (x & 15);
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    public BlockState getBlockState(int x, int y, int z) {
        return states[index(x, y, z)];
    }

    public BlockState m_8055_(BlockPos pos) {
        return getBlockState(pos.getX(), pos.getY(), pos.getZ());
    }

    public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
        int i = index(pos.getX(), pos.getY(), pos.getZ());
        BlockState old = states[i];
        states[i] = state;
        return old;
    }

    public int m_5885_(Heightmap.Types type, int x, int z) {
        int y = MAX_Y;
        while (y >= MIN_Y && getBlockState(x, y, z) == Blocks.f_50016_.m_49966_()) y--;
        return y;
    }
}
