// Stand-in for Forge's pre-initialisation event, not Forge's code.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
