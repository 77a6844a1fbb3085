package com.seltavel.energy;

import com.seltavel.config.CCPConfig;

import dan200.computercraft.shared.computer.blocks.AbstractComputerBlockEntity;
import dan200.computercraft.shared.computer.core.ServerComputer;

import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Forge Energy storage exposed by each CC computer block entity.
 *
 * <p>Extraction is disabled and nothing is ever stored; a running computer accepts
 * up to {@link CCPConfig#POWER_CONSUMPTION} per call, a computer that is off accepts
 * nothing.
 */
public class ComputerEnergyStorage implements IEnergyStorage {

    private final AbstractComputerBlockEntity computer;

    public ComputerEnergyStorage(AbstractComputerBlockEntity computer) {
        this.computer = computer;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (!isRunning()) return 0;
        // Example: with powerConsumption 8, an offer of 100 FE returns 8 and an offer of 5 returns
        // 5. Nothing is stored, so simulated and real calls return the same value and accepted
        // energy is discarded.
        return Math.min(maxReceive, CCPConfig.POWER_CONSUMPTION.get());
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        return 0;
    }

    @Override
    public int getEnergyStored() {
        return 0;
    }

    @Override
    public int getMaxEnergyStored() {
        // Reports a capacity while stored energy stays 0, so the storage always looks empty.
        return CCPConfig.POWER_CONSUMPTION.get();
    }

    @Override
    public boolean canExtract() {
        return false;
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    private boolean isRunning() {
        // A missing server computer counts as off, so nothing is accepted until one exists.
        ServerComputer sc = computer.getServerComputer();
        return sc != null && sc.isOn();
    }
}
