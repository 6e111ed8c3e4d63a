// Stand-in for the mediation SDK's AATKitReward: name and value of an earned reward.
package com.taltator.addapptr;

public class AATKitReward {
    private final String name;
    private final String value;

    public AATKitReward(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }

    public String getValue() { return value; }
}
