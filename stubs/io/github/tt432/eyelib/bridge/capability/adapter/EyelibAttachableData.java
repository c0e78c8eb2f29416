// Stand-in for the maker's eyelib library: EyelibAttachableData.
package io.github.tt432.eyelib.bridge.capability.adapter;

import io.github.tt432.eyelib.behavior.SyncedBehaviorState;
import net.neoforged.neoforge.attachment.AttachmentType;

public final class EyelibAttachableData {
    private static final AttachmentType<SyncedBehaviorState> SYNCED_BEHAVIOR_STATE = new AttachmentType<>(() -> new SyncedBehaviorState(0, 1, 0));

    public static AttachmentType<SyncedBehaviorState> syncedBehaviorState() { return SYNCED_BEHAVIOR_STATE; }
}
