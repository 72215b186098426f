// Stand-in for the hand that a player's click comes from.
package org.bukkit.inventory;

public enum EquipmentSlot
{
	HAND,
	OFF_HAND
}
