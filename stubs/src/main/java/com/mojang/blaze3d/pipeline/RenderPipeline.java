// Stand-in for Mojang's render pipeline, known by name.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
