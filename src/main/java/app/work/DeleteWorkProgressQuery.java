/*
 * Supplies the SQL for the two WorkProgress delete statements, chosen by the variant fixed at
 * construction.
 */
package app.work;

import room.RoomDatabase;

/**
 * Delete statements for [WorkProgress].
 */
public final class DeleteWorkProgressQuery extends androidx.appcompat.view.menu.d_2 {

	public final int variant;
    /**
     * Constructs the statement.
     */
    public DeleteWorkProgressQuery(final RoomDatabase database, final int type) {
        super(database);
	this.variant = type;
		}

    /**
     * Returns the SQL.
     */
    @Override
	public final String p() {
		
		// Only 0 selects the keyed delete; any other value, such as the 1 used for clear-all,
		// removes every row.
		switch (this.variant) {

			case 0: {

			return "DELETE from WorkProgress where work_spec_id=?";
			}
			default: {

			return "DELETE FROM WorkProgress";
			}
		}
	}
}
