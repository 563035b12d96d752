// Stand-in for Bukkit 1.8.8's EntityDamageEvent: who takes how much damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
    private boolean cancel;
    private final Entity entity;
    /**
     * The damage is fixed and has no cause; Bukkit's event also has setDamage and a DamageCause.
     */
    private final double damage;

    public EntityDamageEvent(Entity damagee, double damage) {
        entity = damagee;
        this.damage = damage;
    }

    public Entity getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
