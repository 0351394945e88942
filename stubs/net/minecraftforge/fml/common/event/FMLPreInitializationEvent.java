// Stand-in for FML's FMLPreInitializationEvent: the first life-cycle call.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
