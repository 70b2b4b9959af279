/*
 * Wraps a list of Instruction entries; its accessors are final, so subclasses cannot override
 * them.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class InstructionReq {

	private ArrayList<Instruction> instruction;

	public final ArrayList<Instruction> getInstruction() {
		return instruction;
	}

	public final void setInstruction(ArrayList<Instruction> instruction) {
		this.instruction = instruction;
	}
}
