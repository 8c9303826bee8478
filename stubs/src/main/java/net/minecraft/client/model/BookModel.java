// Stand-in for Minecraft's enchanting table book model.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class BookModel extends Model<BookModel.State> {
    public BookModel(ModelPart root) {
        super(root);
    }

    public record State(float open, float pageFlip1, float pageFlip2) {
    }
}
