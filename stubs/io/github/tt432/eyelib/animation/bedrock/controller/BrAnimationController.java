// Stand-in for the maker's eyelib library: BrAnimationController.
package io.github.tt432.eyelib.animation.bedrock.controller;

import io.github.tt432.eyelib.animation.Animation;
import io.github.tt432.eyelib.importer.animation.bedrock.controller.BrAnimationControllerSchema;
import java.util.List;
import java.util.Map;

public record BrAnimationController(String name, BrAnimationControllerSchema schema) implements Animation {
    public static BrAnimationController fromSchema(String name, BrAnimationControllerSchema schema) { return new BrAnimationController(name, schema); }

    /** Takes any animation, so that a codec of animations can write a controller back; anything else fails. */
    public static BrAnimationControllerSchema toSchema(Animation animation) { return ((BrAnimationController) animation).schema; }
}
