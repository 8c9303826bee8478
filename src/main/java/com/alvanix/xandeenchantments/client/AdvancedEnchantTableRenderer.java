/*
 * Blends each animation value between the last two ticks by partialTick, so the book moves
 * smoothly between updates. It then yaws, tilts and submits the book model inside a pushed pose,
 * which is popped before returning.
 */
package com.alvanix.xandeenchantments.client;

import com.alvanix.xandeenchantments.block.AdvancedEnchantmentTableBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.BookModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.joml.Quaternionf;

/**
 * Draws the floating book above the table, posed from the block entity's animation state.
 */
public class AdvancedEnchantTableRenderer implements BlockEntityRenderer<AdvancedEnchantmentTableBlockEntity> {
    private final BookModel bookModel = new BookModel();

    public AdvancedEnchantTableRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void submit(AdvancedEnchantmentTableBlockEntity table, float partialTick, PoseStack poseStack, SubmitNodeCollector collector) {
        float time = table.time + partialTick;
        float open = table.oOpen + (table.open - table.oOpen) * partialTick;
        // The turn is wrapped into -π..π first, so going from 3.1 to -3.1 blends across the 0.08
        // gap rather than back through 6.2.
        float rot = table.oRot + (float) Math.IEEEremainder(table.rot - table.oRot, Math.PI * 2) * partialTick;
        float flip = table.oFlip + (table.flip - table.oFlip) * partialTick;

        poseStack.pushPose();
        // Floats 0.85 above the table's base and bobs gently.
        poseStack.translate(0.5F, 0.85F + (float) Math.sin(time * 0.1F) * 0.01F, 0.5F);
        poseStack.mulPose(new Quaternionf().rotationY(-rot));
        poseStack.mulPose(new Quaternionf().rotationZ((float) Math.toRadians(80.0)));
        // Two page phases half a turn apart: flip 1.3 gives 0.3 and 0.8.
        float page1 = flip % 1.0F;
        float page2 = (flip + 0.5F) % 1.0F;
        collector.submitModel(this.bookModel, new BookModel.State(open, page1, page2), poseStack);
        poseStack.popPose();
    }
}
