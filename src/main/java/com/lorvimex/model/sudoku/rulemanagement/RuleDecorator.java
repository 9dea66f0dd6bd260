package com.lorvimex.model.sudoku.rulemanagement;

import com.lorvimex.model.sudoku.field.Cell;
import com.lorvimex.model.sudoku.field.Field;

import java.util.List;

/**
 * A {@link RuleDecorator} indicates that the decorated rule has to be executed
 * before the decorator can execute. They can be stacked.
 */
public abstract class RuleDecorator implements Rule {

	private static final long serialVersionUID = 1L;

	/**
	 * Decorators can wrap other decorators. The innermost rule supplies the starting values that
	 * the outer ones narrow.
	 */
	private Rule baseRule;

	/**
	 * Creates a new instance of a RuleDecorator.
	 * 
	 * @param newBaseRule the decorated rule.
	 * @throws IllegalArgumentException if newBaseRule is null.
	 */
	public RuleDecorator(Rule newBaseRule) {
		if (newBaseRule == null) {
			throw new IllegalArgumentException();
		} else {
			this.baseRule = newBaseRule;
		}
	}

	/**
	 * Returns the decorated rule passed in the constructor call.
	 * 
	 * @return the decorated rule.
	 */
	protected Rule getDecoratedRule() {
		return this.baseRule;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public abstract List<Integer> getValidValues(Field<Cell> field, DependencyGroup group, Cell cell);

}
