// Stand-in for Minecraft's AnimationState.
package net.minecraft.world.entity;

import lombok.Getter;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    @Getter private long accumulatedTime;

    public void start(int tickCount) {
        lastTime = tickCount * 50L;
        accumulatedTime = 0;
    }

    public boolean isStarted() { return lastTime != Long.MAX_VALUE; }

    public void updateTime(float ageInTicks, float speed) {
        if (!isStarted()) return;
        long now = (long) (ageInTicks * 50.0F);
        accumulatedTime += (long) ((now - lastTime) * speed);
        lastTime = now;
    }
}
