/*
 * Defines a horizontally facing stand block with a fixed outline built from two boxes. FACING is
 * part of the block state, defaults to NORTH, and is set on placement from the placement context.
 */
package com.eldaro.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/** Licensing Stand. */
public class LicensingStandBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * The lower box spans 2..14 horizontally and 0..12 vertically, and the upper box spans 0..16
     * and 12..16, so it is wider than the part below it.
     */
    private static final VoxelShape SHAPE = Shapes.m_83110_(
            Block.m_49796_(2, 0, 2, 14, 12, 14),
            Block.m_49796_(0, 12, 0, 16, 16, 16));

    public LicensingStandBlock(BlockBehaviour.Properties props) {
        super(props.m_60918_(SoundType.f_56736_).m_60978_(2.0f));
        // The default state faces NORTH, so any state not produced by placement still carries a
        // facing value.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be declared on the builder here, because the constructor and placement both
        // set it on states of this block.
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Stand faces toward the player.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The same SHAPE is returned whatever FACING is, so rotating the stand does not change its
        // outline.
        return SHAPE;
    }
}
