package com.lorvimex.model.sudoku.rulemanagement;

import com.lorvimex.model.sudoku.field.Cell;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A DependencyManager manages all the dependencies between cells. A dependency
 * describes which cells depend on another and how those interfering cells are
 * related to each other in order to create a sudoku.
 */
public class DependencyManager implements Serializable {

	private static final long serialVersionUID = -2881697546235744783L;

	private List<DependencyGroup> groups;

	/**
	 * Creates a new instance of {@link DependencyManager}. The parameter must
	 * not be null.
	 * 
	 * @param newGroups to be set for dependency fields assignment.
	 * @throws IllegalArgumentException if newGroups is null.
	 */
	public DependencyManager(List<DependencyGroup> newGroups) {
		if (newGroups == null) {
			throw new IllegalArgumentException();
		} else {
			// The list is stored without a copy, so the caller's later changes to it are visible
			// here.
			this.groups = newGroups;
		}
	}

	/**
	 * Getter for the dependency groups of the manager.
	 * 
	 * @return the groups.
	 */
	public List<DependencyGroup> getDependencyGroups() {
		return Collections.unmodifiableList(this.groups);
	}

	/**
	 * Returns the dependency groups containing the index of the passed cell.
	 * 
	 * @param cell whose groups are requested.
	 * @return the groups containing the cell.
	 * @throws IllegalArgumentException if cell is null.
	 */
	public List<DependencyGroup> getDependencyGroupsOfCell(Cell cell) throws IllegalArgumentException {
		if (cell == null) {
			throw new IllegalArgumentException();
		}

		List<DependencyGroup> groups = new LinkedList<DependencyGroup>();
		for (DependencyGroup group : this.groups) {
			// The Integer is unboxed, so values are compared, not references. A group listing an
			// index twice is added twice.
			for (Integer index : group.getIndices()) {
				if (index == cell.getIndex()) {
					groups.add(group);
				}
			}
		}

		// The result is empty when no group contains the cell's index.
		return groups;
	}

}
