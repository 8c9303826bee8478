// Stand-in for Minecraft's render submission.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.BookModel;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    public record Submitted(BookModel model, BookModel.State state, Matrix4f pose) {
    }

    public void submitModel(BookModel model, BookModel.State state, PoseStack poseStack) {
        submitted.add(new Submitted(model, state, new Matrix4f(poseStack.last())));
    }
}
