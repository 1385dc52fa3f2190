/*
 * Names each Nord request by its sub-op byte. A reply is recognised by the byte after it: IDENTIFY
 * 0x02 is answered with 0x03, and READ_ITEM 0x12 with 0x13.
 */
package unnamed

/**
 * The Nord commands the app sends, by request sub-op (the reply carries sub-op + 1). No file of the
 * app shows the numbers: they are chosen here, and an emulated Nord must answer the same ones.
 * Payload fields are big-endian ints; every reply payload starts with a status int (0 = done).
 * - IDENTIFY: no payload; reply: status, then the firmware version as NUL-padded text.
 * - READ_ITEM: bank, program; reply: status (1 = empty, 2 = no such program), then the item record
 *   (see [NordDevice.readCell]).
 * - SELECT_PRESET, DELETE_ITEM: bank, program. SET_NAME: bank, program, name length, name bytes.
 * - SET_CATEGORY: bank, program, category id.
 * - MOVE_ITEM, COPY_ITEM, SWAP_ITEMS: bank, program of the source, then of the target.
 * - GET_ITEM_COUNT: storage area (a bank), which later cursor steps walk; reply: status, item count.
 *   CURSOR_NEXT_ITEM: handle, cursor (-1 for the first), 0; reply: status (non-zero: no further item on
 *   the handle), cursor, next item id (the program's number in its bank). FETCH_ITEM: handle, item id;
 *   reply: the item record itself (see [CursorItemReader]).
 * - STORAGE_TABLE: no payload; reply: status, area count, then per area its slot size (0: none) and a
 *   16-byte NUL-padded name. AREA_FIGURES: area; reply: status, total, used and free units, unit code (0:
 *   bytes), entry count.
 */
enum class DeviceCommand(val subOp: Byte) {
    /**
     * Every request sub-op is even, so every reply sub-op is odd and never equals a request. For
     * example, AREA_FIGURES 0x38 replies with 0x39, which no entry uses.
     */
    IDENTIFY(0x02),
    SELECT_PRESET(0x10),
    READ_ITEM(0x12),
    DELETE_ITEM(0x20),
    SET_NAME(0x22),
    MOVE_ITEM(0x24),
    COPY_ITEM(0x26),
    SWAP_ITEMS(0x28),
    SET_CATEGORY(0x2A),
    /**
     * The cursor walk runs in order. GET_ITEM_COUNT opens an area, CURSOR_NEXT_ITEM then steps
     * from cursor -1 until its status is non-zero, and FETCH_ITEM reads each item id it yields.
     */
    GET_ITEM_COUNT(0x30),
    CURSOR_NEXT_ITEM(0x32),
    FETCH_ITEM(0x34),
    STORAGE_TABLE(0x36),
    AREA_FIGURES(0x38),
}
