// Stand-in for Minecraft's baked model part, known by its layer.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {
}
