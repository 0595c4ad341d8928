/*
 * Two SIM slots; SimSlotResolver picks one and SmsIntentParser uses it to choose a message
 * decoder.
 */
package net.ixtano.privacy.sim;

public enum SimSlot {

	SIM1, SIM2;
}
