/*
 * Holds eighty-five public static int values between 2131558428 and 2131558666, each equal to the
 * digits that end its field name. The list is not sorted: it interleaves ascending series, so a
 * field's position says nothing about its size, and a value has to be found by name. Because every
 * initializer is a literal, the order in which class initialization assigns the fields has no
 * effect on the values.
 */
package app.res;

/**
 * The class is abstract, so no instance of it can be made directly. Its int fields hold their
 * literal values from the first initialization of the class onward unless some code assigns to
 * them, since they are not final.
 */
public abstract class ResIdsH {
    /**
     * The opening fields alternate between two series. One climbs from 2131558459 to 2131558483,
     * and the other runs from 2131558659 to 2131558666, skipping 2131558662.
     */
    public static int ID_2131558459 = 2131558459;
    public static int ID_2131558659 = 2131558659;
    public static int ID_2131558460 = 2131558460;
    public static int ID_2131558660 = 2131558660;
    public static int ID_2131558461 = 2131558461;
    public static int ID_2131558661 = 2131558661;
    public static int ID_2131558462 = 2131558462;
    public static int ID_2131558663 = 2131558663;
    public static int ID_2131558481 = 2131558481;
    public static int ID_2131558664 = 2131558664;
    public static int ID_2131558482 = 2131558482;
    public static int ID_2131558665 = 2131558665;
    public static int ID_2131558483 = 2131558483;
    public static int ID_2131558666 = 2131558666;
    /**
     * From here the values climb alone, from 2131558484 to 2131558506, skipping 2131558491,
     * 2131558500, 2131558501 and 2131558505.
     */
    public static int ID_2131558484 = 2131558484;
    public static int ID_2131558485 = 2131558485;
    public static int ID_2131558486 = 2131558486;
    public static int ID_2131558487 = 2131558487;
    public static int ID_2131558488 = 2131558488;
    public static int ID_2131558489 = 2131558489;
    public static int ID_2131558490 = 2131558490;
    public static int ID_2131558492 = 2131558492;
    public static int ID_2131558493 = 2131558493;
    public static int ID_2131558494 = 2131558494;
    public static int ID_2131558495 = 2131558495;
    public static int ID_2131558496 = 2131558496;
    public static int ID_2131558497 = 2131558497;
    public static int ID_2131558498 = 2131558498;
    public static int ID_2131558499 = 2131558499;
    public static int ID_2131558502 = 2131558502;
    public static int ID_2131558503 = 2131558503;
    public static int ID_2131558504 = 2131558504;
    public static int ID_2131558506 = 2131558506;
    /**
     * Alternation resumes here. Values from 2131558428 to 2131558453 rise by one on every other
     * line, while the lines between them carry 2131558507 upward with gaps.
     */
    public static int ID_2131558428 = 2131558428;
    public static int ID_2131558507 = 2131558507;
    public static int ID_2131558429 = 2131558429;
    public static int ID_2131558508 = 2131558508;
    public static int ID_2131558430 = 2131558430;
    public static int ID_2131558509 = 2131558509;
    public static int ID_2131558431 = 2131558431;
    public static int ID_2131558510 = 2131558510;
    public static int ID_2131558432 = 2131558432;
    public static int ID_2131558518 = 2131558518;
    public static int ID_2131558433 = 2131558433;
    public static int ID_2131558521 = 2131558521;
    public static int ID_2131558434 = 2131558434;
    public static int ID_2131558522 = 2131558522;
    public static int ID_2131558435 = 2131558435;
    public static int ID_2131558523 = 2131558523;
    public static int ID_2131558436 = 2131558436;
    public static int ID_2131558524 = 2131558524;
    public static int ID_2131558437 = 2131558437;
    public static int ID_2131558525 = 2131558525;
    public static int ID_2131558438 = 2131558438;
    public static int ID_2131558526 = 2131558526;
    public static int ID_2131558439 = 2131558439;
    public static int ID_2131558527 = 2131558527;
    public static int ID_2131558440 = 2131558440;
    public static int ID_2131558528 = 2131558528;
    public static int ID_2131558441 = 2131558441;
    public static int ID_2131558529 = 2131558529;
    public static int ID_2131558442 = 2131558442;
    public static int ID_2131558531 = 2131558531;
    public static int ID_2131558443 = 2131558443;
    public static int ID_2131558534 = 2131558534;
    public static int ID_2131558444 = 2131558444;
    public static int ID_2131558535 = 2131558535;
    public static int ID_2131558445 = 2131558445;
    public static int ID_2131558536 = 2131558536;
    public static int ID_2131558446 = 2131558446;
    public static int ID_2131558537 = 2131558537;
    public static int ID_2131558447 = 2131558447;
    public static int ID_2131558538 = 2131558538;
    public static int ID_2131558448 = 2131558448;
    public static int ID_2131558539 = 2131558539;
    public static int ID_2131558449 = 2131558449;
    public static int ID_2131558540 = 2131558540;
    public static int ID_2131558450 = 2131558450;
    public static int ID_2131558541 = 2131558541;
    public static int ID_2131558451 = 2131558451;
    public static int ID_2131558542 = 2131558542;
    public static int ID_2131558452 = 2131558452;
    public static int ID_2131558543 = 2131558543;
    public static int ID_2131558453 = 2131558453;
    /**
     * 2131558653 ends the upper series, 110 above 2131558543 and six below 2131558659, the value
     * of the second field declared.
     */
    public static int ID_2131558653 = 2131558653;
}
