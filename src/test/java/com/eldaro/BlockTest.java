/*
 * Checks the licensing stand block. Its default state faces NORTH, a placed stand's FACING follows
 * the look direction, its outline stays the same for every facing, and all of its states count as
 * the stand point of interest.
 */
package com.eldaro;

import static org.junit.jupiter.api.Assertions.*;

import com.eldaro.block.LicensingStandBlock;
import com.eldaro.registry.ModBlocks;
import com.eldaro.registry.ModPoiTypes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class BlockTest {
    @Test
    void standFacesThePlayerHasItsOutlineAndEveryStateIsThePoi() {
        Block stand = ModBlocks.LICENSING_STAND.get();
        assertEquals(Direction.NORTH, stand.m_49966_().getValue(LicensingStandBlock.FACING));
        for (Direction look : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
            BlockState placed = stand.m_5573_(new BlockPlaceContext(look));
            // For each look direction, FACING must equal m_122424_ of that direction.
            assertEquals(look.m_122424_(), placed.getValue(LicensingStandBlock.FACING));
            // The outline is a post inset by 0.125 on each side, 0.75 tall, under a full-width top
            // from 0.75 to 1. The same two boxes are expected for all four facings.
            assertEquals(List.of(new AABB(0.125, 0, 0.125, 0.875, 0.75, 0.875), new AABB(0, 0.75, 0, 1, 1, 1)),
                    stand.m_5940_(placed, null, BlockPos.ZERO, null).toAabbs());
        }
        List<BlockState> states = stand.m_49965_().m_61056_();
        // Four states, each with a different FACING, means no other property multiplies the state
        // count.
        assertEquals(4, states.size());
        assertTrue(states.stream().allMatch(ModPoiTypes.STAND_POI.get()::is));
    }
}
