/*
 * Holds the fixed, ordered catalogue of the hundred door scene classes and a per-class table of
 * resource data, both static and built when the class is first loaded. A door's id is its
 * zero-based position in the doors array, so id n resolves to the class Door(n+1). getDoorsCount
 * gives the bound for those ids, and getDoorClassById turns an id into a class, giving null
 * instead of throwing when the id is out of range. A class obtained by id can then be passed to
 * getResourcesDataByClass to find the resource data stored for that door.
 */
package com.solvetro.parallel_worlds.scenes.stages;

import com.badlogic.gdx.utils.Array;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door1;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door10;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door11;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door12;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door13;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door14;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door15;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door16;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door17;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door18;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door19;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door2;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door20;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door3;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door4;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door5;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door6;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door7;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door8;
import com.solvetro.parallel_worlds.scenes.stages.stage01.Door9;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door21;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door22;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door23;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door24;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door25;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door26;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door27;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door28;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door29;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door30;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door31;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door32;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door33;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door34;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door35;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door36;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door37;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door38;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door39;
import com.solvetro.parallel_worlds.scenes.stages.stage02.Door40;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door41;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door42;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door43;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door44;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door45;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door46;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door47;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door48;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door49;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door50;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door51;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door52;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door53;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door54;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door55;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door56;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door57;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door58;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door59;
import com.solvetro.parallel_worlds.scenes.stages.stage03.Door60;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door61;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door62;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door63;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door64;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door65;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door66;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door67;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door68;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door69;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door70;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door71;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door72;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door73;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door74;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door75;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door76;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door77;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door78;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door79;
import com.solvetro.parallel_worlds.scenes.stages.stage04.Door80;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door100;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door81;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door82;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door83;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door84;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door85;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door86;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door87;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door88;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door89;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door90;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door91;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door92;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door93;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door94;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door95;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door96;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door97;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door98;
import com.solvetro.parallel_worlds.scenes.stages.stage05.Door99;

import java.util.HashMap;

/**
 * All members are static, so every caller sees the same door list and the same resource table.
 */
public class DoorsList {
    /**
     * Built as an anonymous subclass of the libGDX Array, whose instance initializer runs the add
     * calls during construction, so the list is complete before any static method can read it. The
     * add order is the id mapping: moving a line changes which scene an id opens, and inserting a
     * door shifts every id after it. Nothing in this class adds or removes entries afterwards, so
     * the size stays at 100.
     */
    private static Array<Class<?>> doors = new Array<Class<?>>()
    {
        {
            // Indices 0 to 19 hold Door1 to Door20, the classes imported from the stage01 package.
            this.add(Door1.class);
            this.add(Door2.class);
            this.add(Door3.class);
            this.add(Door4.class);
            this.add(Door5.class);
            this.add(Door6.class);
            this.add(Door7.class);
            this.add(Door8.class);
            this.add(Door9.class);
            this.add(Door10.class);

            this.add(Door11.class);
            this.add(Door12.class);
            this.add(Door13.class);
            this.add(Door14.class);
            this.add(Door15.class);
            this.add(Door16.class);
            this.add(Door17.class);
            this.add(Door18.class);
            this.add(Door19.class);
            this.add(Door20.class);

            // Indices 20 to 39 hold Door21 to Door40 from the stage02 package.
            this.add(Door21.class);
            this.add(Door22.class);
            this.add(Door23.class);
            this.add(Door24.class);
            this.add(Door25.class);
            this.add(Door26.class);
            this.add(Door27.class);
            this.add(Door28.class);
            this.add(Door29.class);
            this.add(Door30.class);

            this.add(Door31.class);
            this.add(Door32.class);
            this.add(Door33.class);
            this.add(Door34.class);
            this.add(Door35.class);
            this.add(Door36.class);
            this.add(Door37.class);
            this.add(Door38.class);
            this.add(Door39.class);
            this.add(Door40.class);

            // Indices 40 to 59 hold Door41 to Door60 from the stage03 package.
            this.add(Door41.class);
            this.add(Door42.class);
            this.add(Door43.class);
            this.add(Door44.class);
            this.add(Door45.class);
            this.add(Door46.class);
            this.add(Door47.class);
            this.add(Door48.class);
            this.add(Door49.class);
            this.add(Door50.class);

            this.add(Door51.class);
            this.add(Door52.class);
            this.add(Door53.class);
            this.add(Door54.class);
            this.add(Door55.class);
            this.add(Door56.class);
            this.add(Door57.class);
            this.add(Door58.class);
            this.add(Door59.class);
            this.add(Door60.class);

            // Indices 60 to 79 hold Door61 to Door80 from the stage04 package.
            this.add(Door61.class);
            this.add(Door62.class);
            this.add(Door63.class);
            this.add(Door64.class);
            this.add(Door65.class);
            this.add(Door66.class);
            this.add(Door67.class);
            this.add(Door68.class);
            this.add(Door69.class);
            this.add(Door70.class);

            this.add(Door71.class);
            this.add(Door72.class);
            this.add(Door73.class);
            this.add(Door74.class);
            this.add(Door75.class);
            this.add(Door76.class);
            this.add(Door77.class);
            this.add(Door78.class);
            this.add(Door79.class);
            this.add(Door80.class);

            // Indices 80 to 99 hold Door81 to Door100 from the stage05 package; Door100 is added
            // last, at index 99, even though its import sorts first.
            this.add(Door81.class);
            this.add(Door82.class);
            this.add(Door83.class);
            this.add(Door84.class);
            this.add(Door85.class);
            this.add(Door86.class);
            this.add(Door87.class);
            this.add(Door88.class);
            this.add(Door89.class);
            this.add(Door90.class);

            this.add(Door91.class);
            this.add(Door92.class);
            this.add(Door93.class);
            this.add(Door94.class);
            this.add(Door95.class);
            this.add(Door96.class);
            this.add(Door97.class);
            this.add(Door98.class);
            this.add(Door99.class);
            this.add(Door100.class);
        }
    };

    /**
     * Keyed by door class; DoorResourcesMap holds the textures each door loads. A class that was
     * never put returns null.
     */
    private static HashMap<Class, ResourcesManager.ResourcesData> resources = new DoorResourcesMap();

    /**
     * Returns the entry put for clazz, or null when clazz has no entry; HashMap also accepts null
     * as a key and returns null for it. Example: Door1.class yields Door1's texture list.
     */
    public static ResourcesManager.ResourcesData getResourcesDataByClass(Class clazz)
    {
        // A plain hash lookup on the Class object. Class equality is identity, so a subclass of a
        // door class does not share its parent's entry.
        return resources.get(clazz);
    }

    /**
     * Turns a zero-based id into the door scene class stored at that position: 0 gives Door1, 9
     * gives Door10 and 99 gives Door100. Any id outside 0 to getDoorsCount() - 1, negatives
     * included, makes the array access throw, and the exception is swallowed, so the caller
     * receives null and must check for it before using the result.
     */
    public static Class getDoorClassById(int id)
    {
        // Stays null unless get succeeds, which is how an invalid id comes back as null.
        Class result = null;
        // libGDX Array.get throws IndexOutOfBoundsException for an index at or beyond size, and a
        // negative index fails on the backing array; the broad catch covers both cases.
        try {
            result = doors.get(id);
        }
        catch (Exception e)
        {
        }

        return result;
    }

    /**
     * Returns the number of registered doors, 100 with the list above. Valid ids for
     * getDoorClassById run from 0 to this value minus one, so id 100 already returns null.
     */
    public static int getDoorsCount() {
        return doors.size;
    }
}
