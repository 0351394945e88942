// Stand-in for FML's FMLInitializationEvent: the life-cycle call after pre-init.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
