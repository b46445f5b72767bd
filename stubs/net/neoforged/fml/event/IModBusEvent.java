// Stand-in for FML's IModBusEvent; the game is not available here.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
