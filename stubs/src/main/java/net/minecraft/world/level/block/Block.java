// Stands in for the host's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block {
    public Block(BlockBehaviour.Properties properties) { }
}
