// Stand-in for Minecraft's render submission: records each model submitted with its state and pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    public record Submitted(Model<?> model, Object state, Matrix4f pose) {
    }

    public <S> void submitModel(Model<S> model, S state, PoseStack poseStack) {
        submitted.add(new Submitted(model, state, new Matrix4f(poseStack.last())));
    }
}
