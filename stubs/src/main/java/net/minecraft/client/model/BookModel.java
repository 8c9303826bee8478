// Stand-in for Minecraft's enchanting table book model.
package net.minecraft.client.model;

public class BookModel {
    public record State(float open, float pageFlip1, float pageFlip2) {
    }
}
