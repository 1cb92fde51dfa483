/*
 * Builds a lookup table that maps each puzzle-door scene class to the texture files that scene
 * needs, so a loader holding only the scene's Class object can find its assets. All the work
 * happens in the constructor, which calls HashMap.put once for each of Door1 through Door100, 100
 * entries with no key repeated. Each value is an anonymous ResourcesData subclass whose instance
 * initializer registers paths through putResource, and every registration in this table uses the
 * TEXTURE type. Once construction returns, get with a door class yields that door's ResourcesData,
 * and get with any class not put here yields null, as HashMap does for absent keys.
 */
package com.solvetro.parallel_worlds.scenes.stages;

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
 * Package-private and final, so only code in this package can name or create it, and no subclass
 * can change how the constructor fills it. Keys are raw Class objects, so the compiler accepts any
 * class as a key. Class equality is identity, so a subclass of a door class will not find its
 * parent's entry. As a HashMap, its iteration order follows hash buckets rather than the order of
 * the put calls. Code holding the instance can still add, replace or remove entries after
 * construction.
 */
final class DoorResourcesMap extends HashMap<Class,ResourcesManager.ResourcesData>{
    /**
     * Fills the whole table in one pass and keeps no other state. With the default capacity of 16
     * and load factor 0.75, the table grows while the puts run. The 13th put doubles it to 32
     * buckets, the 25th to 64, the 49th to 128 and the 97th to 256, so construction ends with 100
     * entries in 256 buckets. Each put builds its ResourcesData and runs that value's initializer
     * first, so every putResource call has finished by the time the constructor returns.
     */
    DoorResourcesMap(){
        // The no-argument HashMap constructor supplies the default capacity 16 and load factor
        // 0.75 that the resize trace on the constructor is based on. Lookups do not depend on
        // these sizing figures.
        super();

        // Each entry uses the same double-brace shape. The outer braces declare an anonymous
        // subclass of ResourcesData, and the inner braces are its instance initializer. Java runs
        // that initializer right after the ResourcesData constructor returns, so putResource
        // always acts on a fully built base object. Door1's entry is the smallest form, a single
        // texture. Every later entry differs only in its key and in how many putResource calls it
        // makes.
        put(Door1.class,new ResourcesManager.ResourcesData(){
            {
                // Paths are relative strings under gfx/stages followed by a stage folder. How they
                // are resolved against storage is left to ResourcesManager, so this table only has
                // to spell each path exactly as the asset is named.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door1Button.png");
            }
        });
        // Door2's two rock textures appear again at the head of Door3's list. Each door's list is
        // therefore complete on its own and does not rely on another door having been loaded
        // first. Whether a path listed by two doors is loaded once or twice is decided by
        // ResourcesManager, not by this map.
        put(Door2.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door2Rock1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door2Rock2.png");
            }
        });
        // Door3 lists five textures: the two door2 rock files first, then its own two rocks and
        // its hole. putResource receives them in the written order. Whether that order means
        // anything depends on how ResourcesData stores them, which this table does not control.
        put(Door3.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door2Rock1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door2Rock2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door3Rock1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door3Rock2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door3Hole.png");
            }
        });
        // Door4 registers files carrying the door10 prefix, not door4. Lookup goes by the Door4
        // class, so the number inside a file name never has to match the door number. Anyone
        // renaming an asset therefore has to search every entry for the path, not only the door
        // whose number the file carries. Door22 lists these same two chute files from its own
        // stage02 entry.
        put(Door4.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door10Chute.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door10ChuteButton.png");
            }
        });
        // From Door5 through Door10, most file prefixes are one lower than the class number. Door5
        // lists door4 files, Door6 lists door5 files, and so on up to Door10, whose own files
        // carry door9. A trace: get(Door5.class) yields a list that begins with
        // door4BrokenRock.png, not any door5 file.
        put(Door5.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door4BrokenRock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door4ButtonActive.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door4ButtonInactive.png");
                // door4Hammer.png is listed again near the end of Door17's entry. Removing it here
                // would not affect Door17, because each entry registers its own copy of the path
                // string.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door4Hammer.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door4Key.png");
            }
        });
        // Door6 registers 18 textures, the longest list in the table. It has two keys, six pots,
        // six garbage images, and an inactive and active image for each of two locks. Each
        // numbered group runs in ascending order, and each lock's inactive file is listed before
        // its active one.
        put(Door6.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Key1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Key2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Pot1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Pot2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Pot3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Pot4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Pot5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Pot6.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Garbage1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Garbage2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Garbage3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Garbage4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Garbage5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Garbage6.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Lock1Inactive.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Lock1Active.png");
                // The second lock pair on this line and the next, together with door5Key1 above,
                // are listed again by Door10. Those three paths must stay unchanged for both doors
                // to find them.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Lock2Inactive.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Lock2Active.png");
            }
        });
        // Door7 lists nine door6-prefixed textures: a combined rocks image, four single rocks, and
        // a mechanism with two rock overlays and an activated state. None of these paths is shared
        // with any other entry in the table.
        put(Door7.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6Rocks.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6Rock1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6Rock2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6Rock3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6Rock4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6Mechanism.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6MechanismRock1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6MechanismRock2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door6MechanismActivated.png");
            }
        });
        // lockBackground.png and lockArrow.png head the lists of Door8, Door9, Door10, Door12,
        // Door13 and Door17, always in that order. door7Lock.png also appears in Door8, Door9,
        // Door12, Door13 and Door17, so a change to these shared paths affects six doors at once.
        put(Door8.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockBackground.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockArrow.png");
                // Here door7Lock sits in third place, straight after the shared background and
                // arrow. Door9 lists the same file but places it last, after its own images.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door7Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door7WallLeft.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door7WallRight.png");
            }
        });
        // Door9 registers eleven textures: the shared lock background and arrow, four wall sides,
        // three rocks, a handler, and door7Lock last. Its own files carry the door8 prefix,
        // following the one-lower numbering that runs through Door10.
        put(Door9.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockBackground.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockArrow.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8WallLeft.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8WallTop.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8WallRight.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8WallBottom.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8Rock1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8Rock2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8Rock3.png");
                // door8Handler.png, and the door8Rock1 and Rock2 files two lines above, are listed
                // again by Door19. Door19 does not list door8Rock3.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8Handler.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door7Lock.png");
            }
        });
        // Door10 draws on four different prefixes in nine entries. It has the shared lock pair,
        // its own door9 way, ball and key, door11Ball, and three door5 lock and key files. This
        // shows that an entry's list is assembled per door and is not derived from any file-naming
        // rule.
        put(Door10.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockBackground.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockArrow.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door9Way.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door9Ball.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door9Key.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door11Ball.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Lock2Inactive.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Lock2Active.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door5Key1.png");
            }
        });
        // Door11 uses files named after its own number and also door9Ball. door9Ball.png is listed
        // by Door10, Door11, Door20 and Door47, and door11Ball.png by Door10, Door11, Door15 and
        // Door20.
        put(Door11.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door11Way.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door11Ball.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door11Block.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door9Ball.png");
            }
        });
        // Door12 repeats the shared lock background, arrow and door7Lock, and adds a single key
        // image of its own. That makes four textures in all.
        put(Door12.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockBackground.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockArrow.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door7Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door12Key.png");
            }
        });
        // Door13 has the same three shared lock files plus two walls and a signs image of its own.
        // That makes six textures in all.
        put(Door13.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockBackground.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockArrow.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door7Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door13Wall1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door13Wall2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door13Signs.png");
            }
        });
        // Door14 lists a box and six ball colours, seven textures, all with the door14 prefix. The
        // blank line before the closing braces has no effect on the initializer.
        put(Door14.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door14Box.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door14BallRed.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door14BallOrange.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door14BallYellow.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door14BallGreen.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door14BallTurquoise.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door14BallBlue.png");

            }
        });
        // Door15 lists three door15 files and then door11Ball.png, the same ball file that Door10,
        // Door11 and Door20 register.
        put(Door15.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door15Ball.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door15Mechanism.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door15MechanismBackground.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door11Ball.png");
            }
        });
        // Door16 registers a signs image and three numbered tablets. None of these paths is shared
        // with another door.
        put(Door16.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door16Signs.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door16Tablet1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door16Tablet2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door16Tablet3.png");
            }
        });
        // Door17 combines the shared lock background and arrow, two files of its own, door7Lock,
        // and door4Hammer.png from Door5's list. That is six textures spread over three numbered
        // prefixes.
        put(Door17.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockBackground.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/lockArrow.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door17Signs.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door17Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door7Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door4Hammer.png");
            }
        });
        // Door18 uses its own door18Lock and door18Arrow rather than the shared lockBackground and
        // lockArrow, so changing the shared lock files leaves this door untouched.
        put(Door18.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door18Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door18Arrow.png");
            }
        });
        // Door19 lists three door19 images and then three door8 files that Door9 also registers:
        // the handler and the first two rocks.
        put(Door19.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door19Flute.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door19Cobra.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door19CobraSleeping.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8Handler.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8Rock1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door8Rock2.png");
            }
        });
        // Door20 is the last door whose own files sit in the stage01 folder. It lists a labyrinth
        // image plus both shared ball files, door11Ball and door9Ball.
        put(Door20.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door20Labyrinth.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door11Ball.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door9Ball.png");
            }
        });
        // Door21 is the first entry whose paths point into the stage02 folder. door21Button.png is
        // listed again by Door24.
        put(Door21.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door21Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door21Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door21Morze.png");
            }
        });
        // Door22 mixes folders. Its wall comes from stage02, while the chute and chute button come
        // from stage01, the same two paths Door4 lists. An entry is not limited to the folder that
        // matches its door's range.
        put(Door22.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door22Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door10Chute.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door10ChuteButton.png");
            }
        });
        // Door23 registers four numbered button images, door23Btn1 to door23Btn4, in ascending
        // order.
        put(Door23.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door23Btn1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door23Btn2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door23Btn3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door23Btn4.png");
            }
        });
        // Door24 lists its own wall and code images and reuses door21Button.png from Door21's
        // list.
        put(Door24.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door24Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door24Code.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door21Button.png");
            }
        });
        // Door25 registers two stick images, a tnt image and an explosion image. All four are
        // door25 files, none shared elsewhere.
        put(Door25.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door25Stick1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door25Stick2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door25Tnt.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door25Explosion.png");
            }
        });
        // Door26 registers four door26 files: bottle, wall, lock and color. None appears in
        // another entry.
        put(Door26.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door26Bottle.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door26Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door26Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door26Color.png");
            }
        });
        // Door27 registers five door27 files: a torch holder, a torch, a lock, and the up and down
        // images of a lock button.
        put(Door27.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door27TorchHolder.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door27Torch.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door27Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door27LockButtonUp.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door27LockButtonDown.png");
            }
        });
        // Door28 has just two textures, a star and a wall.
        put(Door28.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door28Star.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door28Wall.png");
            }
        });
        // Door29 lists a torch and a code image. door29Torch.png is listed again by Door39, which
        // pairs it with its own code image instead.
        put(Door29.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door29Torch.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door29Code.png");
            }
        });
        // Door30 registers eight door30 textures, including separate cup and placed-cup images.
        // door30Lock.png is listed again by Door37.
        put(Door30.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Oven.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Key.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Cup.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30CupPlaced.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Plate.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Shape.png");
            }
        });
        // Door31's door31Button.png and door31Button1.png are listed again, in the same order, at
        // the top of Door38's entry.
        put(Door31.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door31Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door31Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door31Button1.png");
            }
        });
        // Door32 registers six door32 files. door32MechanismButton.png is listed again by Door35
        // and Door46, and door32Button.png by Door35, so these paths are shared across the stage02
        // and stage03 entries.
        put(Door32.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32ArrowShort.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32ArrowLong.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32Clock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32Mechanism.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32MechanismButton.png");
            }
        });
        // Door33 registers four images named by side: left, right, top and bottom. The side words
        // are part of the file names and must match the asset names exactly.
        put(Door33.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door33GabilenLeft.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door33GabilenRight.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door33GabilenTop.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door33GabilenBottom.png");
            }
        });
        // Door34's six files use a lowercase shield in their names, unlike the camel-case names
        // elsewhere. Each path is passed exactly as written, so if the storage behind
        // ResourcesManager is case-sensitive, the letter case must match the file on disk.
        put(Door34.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door34shield1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door34shield2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door34shield3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door34shield4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door34shield5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door34shield6.png");

            }
        });
        // Door35 combines its own mechanism and wall with two files from Door32's list,
        // door32MechanismButton.png and door32Button.png.
        put(Door35.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door35Mechanism.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32MechanismButton.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door35Wall.png");
            }
        });
        // Door36 registers a wall and six numbered diff images, door36Diff1 to door36Diff6, seven
        // textures in all.
        put(Door36.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door36Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door36Diff1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door36Diff2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door36Diff3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door36Diff4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door36Diff5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door36Diff6.png");
            }
        });
        // Door37 lists its own wall and sword and reuses door30Lock.png from Door30.
        put(Door37.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door37Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door30Lock.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door37Sword.png");
            }
        });
        // Door38 starts with Door31's two button files and adds candles and number images of its
        // own.
        put(Door38.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door31Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door31Button1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door38Candles.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door38Number.png");
            }
        });
        // Door39 reuses door29Torch.png and adds door39Code.png. Its shape is the same as Door29's
        // entry, with only the code image swapped.
        put(Door39.class,new ResourcesManager.ResourcesData(){
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door29Torch.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door39Code.png");
            }
        });
        // Door40 is written with spaces around the arguments, unlike the entries above. The
        // spacing does not change what the call does. Its four textures end with
        // door40_restart.png, whose underscore must match the asset name exactly.
        put(Door40.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door40Fire.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door40Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door40Wind.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door40_restart.png");
            }
        });

        //STAGE3
        put(Door41.class, new ResourcesManager.ResourcesData() {
            {
                // Door41's paths point into the stage03 folder. They use an underscore style, a
                // wall plus four numbered elements, and none is shared with another door.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door41_wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door41_element1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door41_element2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door41_element3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door41_element4.png");
            }
        });
        // Door42 registers eight textures. Its names mix underscore and camel-case spellings, with
        // door42Ball.png next to door42_gun.png. Each string has to match its file exactly, since
        // no naming rule is applied here.
        put(Door42.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42_gun.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42Ball.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42_fire.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42_up.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42_down.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42_provoda.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42_koleso.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door42gorka_yader.png");
            }
        });
        // Door43 registers a single texture, door43Alarm.png.
        put(Door43.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door43Alarm.png");
            }
        });

        // Door44 also registers one texture, its wall.
        put(Door44.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door44Wall.png");
            }
        });
        // Door45 registers eight door45 textures, among them three separate shovel images
        // (door45Shovel1, door45Shovel2 and door45Shovel), which are distinct paths.
        put(Door45.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45Pecker.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45PeckerPart.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45Handler.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45Shovel1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45Shovel2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45Shovel.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45Hole.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door45Key.png");
            }
        });

        // Door46 lists door32MechanismButton.png from the stage02 folder first, then its own
        // stage03 wall and lighter. This is another entry whose paths span two stage folders.
        put(Door46.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage02/door32MechanismButton.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door46Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door46Lighter.png");
            }
        });

        // Door47 lists its own wall, gun and inf images, with door9Ball.png from the stage01
        // folder in the third place.
        put(Door47.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door47Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door47Gun.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage01/door9Ball.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door47Inf.png");
            }
        });
        // Door48 registers a wall, a lamp and two numbered screen images, four door48 textures in
        // all.
        put(Door48.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door48Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door48Lamp.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door48Screen1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door48Screen2.png");
            }
        });
        // Door49 registers four operator images, plus, minus, multiply and divide, followed by its
        // wall.
        put(Door49.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door49Plus.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door49Minus.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door49Multiply.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door49Divide.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door49Wall.png");
            }
        });
        // door50Button.png is listed by Door50, Door54, Door56 and Door57. Each of the later three
        // pairs it with different files of its own, so this one path is shared by four doors.
        put(Door50.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door50Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door50Wall.png");
            }
        });
        // Door51 registers six textures: a magnet, left and right boxes, right and left cubes, and
        // a button. Note that the cubes are listed right before left.
        put(Door51.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door51Magnet.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door51BoxLeft.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door51BoxRight.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door51CubeRight.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door51CubeLeft.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door51Button.png");
            }
        });
        // Door52 registers four images named by single compass letters, N, S, W and E, in that
        // order, followed by a cursor image with an underscore in its name.
        put(Door52.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door52N.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door52S.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door52W.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door52E.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door52_cursor.png");
            }
        });
        // Door53 registers a switcher, a wires image and four numbered angle images.
        put(Door53.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door53Switcher.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door53Wires.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door53Angles1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door53Angles2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door53Angles3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door53Angles4.png");
            }
        });
        // Door54 pairs the shared door50Button.png with its own wall.
        put(Door54.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door50Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door54Wall.png");
            }
        });
        // Door55 mixes door55_wall.png and door55wall1.png. These are two different paths,
        // differing by the underscore and the trailing number, and both are registered.
        put(Door55.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door55_wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door55_0.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door55_1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door55Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door55wall1.png");
            }
        });
        // Door56 lists the shared door50Button.png, then a gear and a center image of its own.
        put(Door56.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door50Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door56Gear.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door56Center.png");
            }
        });
        // Door57 has the same shape as Door54: the shared door50Button.png plus its own wall.
        put(Door57.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door50Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door57Wall.png");
            }
        });

        // Door58 registers a single button image of its own and does not use the shared
        // door50Button.
        put(Door58.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door58Button.png");
            }
        });
        // Door59 registers a wall, a button, a compressor and a bar, four door59 textures in all.
        put(Door59.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door59Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door59Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door59Compressor.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door59Bar.png");
            }
        });
        // Door60 is the last entry whose paths point into the stage03 folder. It lists
        // door60_0.png and two numbered button images.
        put(Door60.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door60_0.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door60Button1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage03/door60Button2.png");
            }
        });

        //STAGE4
        put(Door61.class, new ResourcesManager.ResourcesData() {
            {
                // Door61 is the first entry using the stage04 folder, and it registers a single
                // cell texture.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door61Cell.png");
            }
        });
        // Door62 registers a laser and a mirror. The mirror's file name starts its word in
        // lowercase, and the path must keep that case.
        put(Door62.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door62Laser.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door62mirror.png");
            }
        });
        // Door63 registers an energy image and four battery images whose names carry 12, 8, 5 and
        // Empty. The numbers are part of the file names and are not used as values by this table.
        put(Door63.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door63Energy.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door63Battery12.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door63Battery8.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door63Battery5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door63BatteryEmpty.png");
            }
        });
        // Door64 registers one texture, door64_home.png.
        put(Door64.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door64_home.png");
            }
        });
        // Door65 registers eleven numbered images, door65b1 through door65b11, followed by its
        // wall: twelve textures, the second-longest list in the table after Door6.
        put(Door65.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b6.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b7.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b8.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b9.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b10.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65b11.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door65wall.png");

            }
        });
        // Door66 registers two door66 images, a laser and a canon. The trailing blank line does
        // not affect the initializer.
        put(Door66.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door66Laser.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door66Canon.png");

            }
        });
        // Door67 registers only its wall.
        put(Door67.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door67Wall.png");
            }
        });
        // Door68 registers seven lowercase-named textures. door68battery2.png is listed again by
        // Door79, so renaming that file affects both doors.
        put(Door68.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68rubilnik.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68hole.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68hole2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68battery1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68battery2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68mines.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68plus.png");

            }
        });
        // Door69 registers a single cube texture.
        put(Door69.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door69Cube.png");

            }
        });
        // Door70 registers a robot and a wall. The next put jumps to Door72, and Door71 comes
        // after Door73.
        put(Door70.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door70Robot.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door70Wall.png");
            }
        });
        // The put order skips from Door70 to Door72 and Door73 before Door71. A HashMap keyed by
        // class ignores insertion order for lookups, and each of these keys is put only once, so
        // the order changes nothing about what get returns.
        put(Door72.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door72Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door72ProgressBar.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door72ProgressBarHover.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door72Hg.png");
            }
        });
        // Door73 registers a wall and a button, both with the door73 prefix.
        put(Door73.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door73Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door73Button.png");
            }
        });
        // Door71's entry follows Door73's. It registers a hole and seven path images, whose file
        // names carry the numbers 1 to 6 and 8.
        put(Door71.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71hole.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71path1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71path2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71path3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71path4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71path5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71path6.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door71path8.png");
            }
        });
        // Door74 registers a magnet, seven numbered metal images (door74Metall1 to door74Metall7)
        // and a door image: nine textures.
        put(Door74.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Magnet.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Metall1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Metall2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Metall3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Metall4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Metall5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Metall6.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Metall7.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door74Door.png");

            }
        });
        // Door75 registers four textures. Charge and Magnetic start with capitals, while key and
        // gun do not, and each path keeps its own case.
        put(Door75.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door75Charge.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door75Magnetic.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door75key.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door75gun.png");

            }
        });
        // Door76 registers a wall, a wall-cells image and a button.
        put(Door76.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door76Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door76WallCells.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door76Button.png");

            }
        });
        // Door77 registers ten textures, including three numbered tv images, two airport images
        // and three differently named walls. door77keyboard.png is listed again by Door79, and
        // door77tool.png by Door92.
        put(Door77.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77keyboard.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77_tv1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77_tv2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77_tv3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77tool.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77wall7.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77airport1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77airport2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77wall4.png");
            }
        });
        // Door78 registers a wall and a button.
        put(Door78.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door78Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door78Button.png");

            }
        });
        // Door79 has no keyboard or battery file of its own. It lists door77keyboard.png and
        // door68battery2.png from other stage04 entries, followed by three numbered images of its
        // own.
        put(Door79.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77keyboard.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door68battery2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door79_1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door79_2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door79_3.png");
            }
        });
        // Door80 registers six textures: left and right door halves, a screwdriver, two walls and
        // a lock. It is the last entry using the stage04 folder for its own files.
        put(Door80.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door80DoorLeft.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door80DoorRight.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door80Screwdriver.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door80Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door80WallRight.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door80Lock.png");

            }
        });

        //STAGE5
        put(Door81.class, new ResourcesManager.ResourcesData() {
            {
                // keyboard_small.png is listed by Door81, Door88, Door89, Door91, Door93, Door94,
                // Door96, Door97 and Door99. That makes it the path shared by the most doors in
                // the table, so renaming it touches nine entries.
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door81wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");

            }
        });

        // Door82 registers three off and on pairs, door82_of/door82_on up to the pairs numbered 2,
        // each off file just before its on file, and then its wall.
        put(Door82.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door82_of.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door82_on.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door82_of1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door82_on1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door82_of2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door82_on2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door82wall.png");
            }
        });
        // Door83 registers a single wall texture.
        put(Door83.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door83Wall.png");
            }
        });
        // Door84 registers three numbered door images and a button. door84Button.png is listed
        // again by Door99.
        put(Door84.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door84Door1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door84Door2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door84Door3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door84Button.png");

            }
        });
        // Door85 registers six door85 images, three of which have single-letter suffixes: r, y and
        // g.
        put(Door85.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door85nlo.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door85man.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door85_3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door85r.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door85y.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door85g.png");
            }
        });
        // Door86 registers a door and a wall image.
        put(Door86.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door86Door.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door86Wall.png");

            }
        });
        // Door87 registers one texture, its button.
        put(Door87.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door87Button.png");
            }
        });
        // Door88 lists the shared keyboard_small.png first, then three walls: door88wall,
        // door88wall1 and door88wall2.
        put(Door88.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door88wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door88wall1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door88wall2.png");
            }
        });
        // Door89 registers a button and a map of its own, with the shared keyboard_small.png
        // listed last.
        put(Door89.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door89Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door89Map.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
            }
        });
        // Door90 registers a droid and a question image and, unlike most stage05 entries, does not
        // list keyboard_small.png.
        put(Door90.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door90Droid.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door90Question.png");
            }
        });
        // Door91 registers only its wall and the shared keyboard_small.png.
        put(Door91.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door91wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
            }
        });
        // Door92 registers three door92 monitor images and door77tool.png from the stage04 folder.
        // This is the one stage05 entry here that reaches into an earlier stage folder.
        put(Door92.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door92Monitor.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door92BrokenMonitor.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door92BrokenMonitor2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage04/door77tool.png");
            }
        });
        // Door93 registers three numbered images whose names carry 1, 5 and 6, then its wall and
        // the shared keyboard.
        put(Door93.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door93l1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door93l5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door93l6.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door93wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
            }
        });
        // Door94, like Door91, Door96 and Door97, registers just a wall of its own plus
        // keyboard_small.png.
        put(Door94.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door94Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
            }
        });
        // Door95 registers three numbered images whose names carry 1, 2 and 5, and no keyboard.
        put(Door95.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door95b1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door95b2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door95b5.png");
            }
        });
        // Door96 registers its wall and the shared keyboard.
        put(Door96.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door96Wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
            }
        });
        // Door97 registers its wall, spelled with a lowercase w, and the shared keyboard.
        put(Door97.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door97wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
            }
        });
        // Door98 registers eleven textures: five numbered hand images, each followed by its
        // X-suffixed counterpart, then a knife.
        put(Door98.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand1X.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand2X.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand3X.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand4.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand4X.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand5.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Hand5X.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door98Knife.png");
            }
        });
        // Door99 registers ten textures. It has two walls, three numbered l images and three
        // numbered w images, followed by door84Button.png from Door84 and the shared keyboard.
        put(Door99.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99wall.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99wall2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99l1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99l2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99l3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99w1.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99w2.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door99w3.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door84Button.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/keyboard_small.png");
            }
        });
        // Door100 is the final entry, which makes 100 keys in all. It registers a prism and an
        // empty prism, a laser, a receiver and a gun, all with the door100 prefix.
        put(Door100.class, new ResourcesManager.ResourcesData() {
            {
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door100Prism.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door100PrismEmpty.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door100Laser.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door100Receiver.png");
                putResource(ResourcesManager.ResourceType.TEXTURE, "gfx/stages/stage05/door100Gun.png");
            }
        });
    }
}
