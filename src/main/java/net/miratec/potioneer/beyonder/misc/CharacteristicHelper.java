/*
 * Builds a characteristic item tagged with a sequence id, adds a mysticism tag when a player is
 * given, then wraps the item in a CharacteristicEntity and spawns it near the position.
 */
package net.miratec.potioneer.beyonder.misc;

import net.miratec.potioneer.entities.ModEntities;
import net.miratec.potioneer.entities.custom.CharacteristicEntity;
import net.miratec.potioneer.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CharacteristicHelper {

    public static void addCharacteristicToLevel(int sequenceId, Level level, @Nullable Player player, Vec3 position, RandomSource random) {
        ItemStack characteristic = new ItemStack(ModItems.CHARACTERISTIC.get());
        CompoundTag rootTag = new CompoundTag();
        CompoundTag infoTag = new CompoundTag();

        infoTag.m_128405_("id", sequenceId);
        // The id is nested under "beyonder_info" rather than at the root, so code reading the
        // stack must look it up there.
        rootTag.m_128365_("beyonder_info", infoTag);
        characteristic.m_41751_(rootTag);

        // The player may be null, and then the stack carries no mysticism tag.
        if (player != null)
            MysticismHelper.updateOrApplyMysticismTag(characteristic, 20f, player);

        CharacteristicEntity newEntity = new CharacteristicEntity(
                ModEntities.CHARACTERISTIC.get(),
                level,
                characteristic.m_41777_(),
                sequenceId
        );
        newEntity.setSequenceId(sequenceId);

        // Scatter around the given position and lift one block up
        newEntity.m_20219_(position.m_272010_(random, 1).m_82520_(0, 1, 0));

        // The entity is added only after its position is set, so it enters the level at the
        // scattered spot.
        level.m_7967_(newEntity);
    }
}
