/*
 * Room access to t_business rows keyed by business_id: load all rows or those in an id list,
 * delete, and upsert.
 */
package com.bytedance.sync.persistence.business;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface BusinessDao {

	@Query("SELECT * FROM t_business")
	List<BusinessEntity> loadAll();

	@Query("SELECT * FROM t_business WHERE business_id IN (:businessId)")
	List<BusinessEntity> loadByIds(Long[] businessId);

	@Delete
	void delete(BusinessEntity entity);

	@Query("DELETE FROM t_business WHERE business_id = :businessId")
	void deleteById(String businessId);

	/**
	 * REPLACE means a row whose business_id already exists is overwritten by the new one.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(BusinessEntity... businessEntity);
}
