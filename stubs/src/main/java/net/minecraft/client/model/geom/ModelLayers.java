// Stand-in for Minecraft's model layers: the book.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public class ModelLayers {
    public static final ModelLayerLocation BOOK = new ModelLayerLocation(Identifier.withDefaultNamespace("book"), "main");
}
