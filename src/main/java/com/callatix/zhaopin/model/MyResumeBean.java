/*
 * Models a whole resume as a tree: MyResumeBean holds one Resume, which holds a BasicInfo, a
 * Member and lists of contact, education, job, relative, reward, other-info and language entries,
 * most list entries pointing back through a resumeId string. Several entries keep a date twice, as
 * a Birthday object and as a parallel ...Str string, and nothing keeps the two in step. Every
 * nested class is a non-static inner class, so an instance can only be created with an enclosing
 * MyResumeBean, as in outer.new Resume(). All of them declare Serializable.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;
import java.util.List;

public class MyResumeBean implements Serializable {

	/**
	 * The only field of the outer class; null until assigned, and every section is reached through
	 * it.
	 */
	public Resume resume;

	/**
	 * Within MyResumeBean the simple names ComunicationMethod and JobHistory resolve to the inner
	 * classes below, not to the top-level classes of the same package, so these lists cannot hold
	 * the top-level types. Any list stays null until assigned.
	 */
	public class Resume implements Serializable {
		public BasicInfo basicInfo;
		public List<ComunicationMethod> comunicationMethod;
		public List<Education> education;
		public List<JobHistory> jobHistory;
		public List<OtherInfo> otherInfo;
		/**
		 * relativesInfo and relativesinfo_list are separate lists; only Relativesinfo_list has
		 * fields, while RelativesInfo is empty.
		 */
		public List<RelativesInfo> relativesInfo;
		public List<Relativesinfo_list> relativesinfo_list;
		/**
		 * Same split as the relatives lists: RewardHistory is empty and the reward data sits in
		 * Rewardhistory_list.
		 */
		public List<RewardHistory> rewardHistory;
		public List<Rewardhistory_list> rewardhistory_list;
		public List<Resumeotherinfo> resumeotherinfo;
		public List<Language> language;
		public Member member;

	}

	/**
	 * Contact entry; unlike the top-level ComunicationMethod it has id and lacks
	 * comunicationMethodId and reviseDate.
	 */
	public class ComunicationMethod implements Serializable {
		public String city;
		public String distrctName;
		public String id;
		public String phoneNumber;
		public String postCode;
		public String principal;
		public String province;
		public String provinceName;
		public String regions;
		public String regionsName;
		public String resumeId;
		public String specificAddress;
		
		/**
		 * Prints each field as name='value'; a null field appears as 'null', so it reads the same
		 * as the text null.
		 */
		@Override
		public String toString() {
			return "ComunicationMethod{" +
					"city='" + city + '\'' +
					", distrctName='" + distrctName + '\'' +
					", id='" + id + '\'' +
					", phoneNumber='" + phoneNumber + '\'' +
					", postCode='" + postCode + '\'' +
					", principal='" + principal + '\'' +
					", province='" + province + '\'' +
					", provinceName='" + provinceName + '\'' +
					", regions='" + regions + '\'' +
					", regionsName='" + regionsName + '\'' +
					", resumeId='" + resumeId + '\'' +
					", specificAddress='" + specificAddress + '\'' +
					'}';
		}
	}
	
	/**
	 * Has every String field of the top-level BasicInfos plus birthday and reviseDate as Birthday
	 * objects.
	 */
	public class BasicInfo implements Serializable {
		public Birthday birthday;
		public String birthdayStr;
		public String category;
		public String domicile;
		public String domicileName;
		public String domicilePlace;
		public String domicilePlaceName;
		public String email;
		public String foreignStudent;
		public String gender;
		public String healthCondition;
		public String hobby;
		public String id;
		public String imageUrl;
		public String maritalStatus;
		public String memberAccountId;
		public String name;
		public String nameSpellAbb;
		public String nation;
		public String nationtStr;
		public String nativePlace;
		public String nativePlaceName;
		public String paperTypeName;
		public String politiceStatus;
		public String resumeNo;
		/**
		 * Typed Birthday here, while Rewardhistory_list and the top-level ComunicationMethod and
		 * Edution store reviseDate as a String.
		 */
		public Birthday reviseDate;
		public String speciality;
		public String stature;
		public String students;
		public String type;
		public String weight;
		
		/**
		 * Birthday fields are printed through Birthday.toString without quotes, or as bare null
		 * when unset.
		 */
		@Override
		public String toString() {
			return "BasicInfo{" +
					"birthday=" + birthday +
					", birthdayStr='" + birthdayStr + '\'' +
					", category='" + category + '\'' +
					", domicile='" + domicile + '\'' +
					", domicileName='" + domicileName + '\'' +
					", domicilePlace='" + domicilePlace + '\'' +
					", domicilePlaceName='" + domicilePlaceName + '\'' +
					", email='" + email + '\'' +
					", foreignStudent='" + foreignStudent + '\'' +
					", gender='" + gender + '\'' +
					", healthCondition='" + healthCondition + '\'' +
					", hobby='" + hobby + '\'' +
					", id='" + id + '\'' +
					", imageUrl='" + imageUrl + '\'' +
					", maritalStatus='" + maritalStatus + '\'' +
					", memberAccountId='" + memberAccountId + '\'' +
					", name='" + name + '\'' +
					", nameSpellAbb='" + nameSpellAbb + '\'' +
					", nation='" + nation + '\'' +
					", nationtStr='" + nationtStr + '\'' +
					", nativePlace='" + nativePlace + '\'' +
					", nativePlaceName='" + nativePlaceName + '\'' +
					", paperTypeName='" + paperTypeName + '\'' +
					", politiceStatus='" + politiceStatus + '\'' +
					", resumeNo='" + resumeNo + '\'' +
					", reviseDate=" + reviseDate +
					", speciality='" + speciality + '\'' +
					", stature='" + stature + '\'' +
					", students='" + students + '\'' +
					", type='" + type + '\'' +
					", weight='" + weight + '\'' +
					'}';
		}
	}
	
	/**
	 * Education entry; matches the top-level Edution except for the Birthday-typed startDate and
	 * endDate, otherschoolname and type, and the missing reviseDate.
	 */
	public class Education implements Serializable {
		public String city;//城市
		public String cityName;
		public String citystr;
		public String country;
		public String countrystr;
		public String degree;
		public String degreeName;
		public String degreeNumber;
		public String education;
		public String educationName;
		public String educationNumber;
		public String educationType;
		public String educationTypeName;
		/**
		 * endDate and endDateStr are set independently; neither is derived from the other.
		 */
		public Birthday endDate;
		public String endDateStr;
		public String firstEducation;
		public String id;
		public String major;
		public String majorName;
		public String majorType;
		public String majorTypeName;
		public String majorstr;
		public String majortypestr;
		public String maxDegree;
		public String maxEducation;
		public String otherDesc;
		public String otherSchoolName;
		/**
		 * Differs from otherSchoolName only in letter case; they are two distinct fields and
		 * toString prints both.
		 */
		public String otherschoolname;
		public String province;
		public String provincestr;
		public String resumeId;
		public String schoolCode;
		public String schoolName;
		public Birthday startDate;
		public String startDateStr;
		public String subject;
		public String subjectstr;
		public String type;
		
		@Override
		public String toString() {
			return "Education{" +
					"city='" + city + '\'' +
					", cityName='" + cityName + '\'' +
					", citystr='" + citystr + '\'' +
					", country='" + country + '\'' +
					", countrystr='" + countrystr + '\'' +
					", degree='" + degree + '\'' +
					", degreeName='" + degreeName + '\'' +
					", degreeNumber='" + degreeNumber + '\'' +
					", education='" + education + '\'' +
					", educationName='" + educationName + '\'' +
					", educationNumber='" + educationNumber + '\'' +
					", educationType='" + educationType + '\'' +
					", educationTypeName='" + educationTypeName + '\'' +
					", endDate=" + endDate +
					", endDateStr='" + endDateStr + '\'' +
					", firstEducation='" + firstEducation + '\'' +
					", id='" + id + '\'' +
					", major='" + major + '\'' +
					", majorName='" + majorName + '\'' +
					", majorType='" + majorType + '\'' +
					", majorTypeName='" + majorTypeName + '\'' +
					", majorstr='" + majorstr + '\'' +
					", majortypestr='" + majortypestr + '\'' +
					", maxDegree='" + maxDegree + '\'' +
					", maxEducation='" + maxEducation + '\'' +
					", otherDesc='" + otherDesc + '\'' +
					", otherSchoolName='" + otherSchoolName + '\'' +
					", otherschoolname='" + otherschoolname + '\'' +
					", province='" + province + '\'' +
					", provincestr='" + provincestr + '\'' +
					", resumeId='" + resumeId + '\'' +
					", schoolCode='" + schoolCode + '\'' +
					", schoolName='" + schoolName + '\'' +
					", startDate=" + startDate +
					", startDateStr='" + startDateStr + '\'' +
					", subject='" + subject + '\'' +
					", subjectstr='" + subjectstr + '\'' +
					", type='" + type + '\'' +
					'}';
		}
	}
	
	/**
	 * Work-history entry that adds countryName and Birthday-typed startDate and endDate to the
	 * top-level JobHistory's fields.
	 */
	public class JobHistory implements Serializable {
		public String city;
		public String citystr;
		public String country;
		public String countryName;
		public String countrystr;
		public String departmentName;
		public Birthday endDate;
		public String endDateStr;
		public String id;
		public String industry;
		public String industrystr;
		public String jobDesc;
		public String jobName;
		public String province;
		public String provincestr;
		public String resumeId;
		public Birthday startDate;
		public String startDateStr;
		/**
		 * Same name='value' format as the other entries, with dates printed through
		 * Birthday.toString.
		 */
		@Override
		public String toString() {
			return "JobHistory{" +
					"city='" + city + '\'' +
					", citystr='" + citystr + '\'' +
					", country='" + country + '\'' +
					", countryName='" + countryName + '\'' +
					", countrystr='" + countrystr + '\'' +
					", departmentName='" + departmentName + '\'' +
					", endDate=" + endDate +
					", endDateStr='" + endDateStr + '\'' +
					", id='" + id + '\'' +
					", industry='" + industry + '\'' +
					", industrystr='" + industrystr + '\'' +
					", jobDesc='" + jobDesc + '\'' +
					", jobName='" + jobName + '\'' +
					", province='" + province + '\'' +
					", provincestr='" + provincestr + '\'' +
					", resumeId='" + resumeId + '\'' +
					", startDate=" + startDate +
					", startDateStr='" + startDateStr + '\'' +
					'}';
		}
	}
	
	/**
	 * Has no fields, so elements of Resume.otherInfo carry nothing beyond their number in the
	 * list.
	 */
	public class OtherInfo implements Serializable {
		
	}
	
	/**
	 * Empty, like OtherInfo; relative details live in Relativesinfo_list.
	 */
	public class RelativesInfo implements Serializable {
	
	}
	
	/**
	 * One relative entry; the birth date is held both as a Birthday and as birthdayStr, and gender
	 * and genterStr are separate fields, neither derived from the other.
	 */
	public class Relativesinfo_list implements Serializable {
		public String address;
		public Birthday birthday;
		public String birthdayStr;
		public String department;
		public String gender;
		public String genterStr;
		public String id;
		public String name;
		public String phoneNumber;
		public String post;
		public String relation;
		public String relationName;
		public String resumeId;
		@Override
		public String toString() {
			return "Relativesinfo_list{" +
					"address='" + address + '\'' +
					", birthday=" + birthday +
					", birthdayStr='" + birthdayStr + '\'' +
					", department='" + department + '\'' +
					", gender='" + gender + '\'' +
					", genterStr='" + genterStr + '\'' +
					", id='" + id + '\'' +
					", name='" + name + '\'' +
					", phoneNumber='" + phoneNumber + '\'' +
					", post='" + post + '\'' +
					", relation='" + relation + '\'' +
					", relationName='" + relationName + '\'' +
					", resumeId='" + resumeId + '\'' +
					'}';
		}
	}
	
	
	/**
	 * Empty; award data lives in Rewardhistory_list.
	 */
	public class RewardHistory implements Serializable {
	
	}
	
	/**
	 * Award entry where every field is a String, including time, timeStr and reviseDate, so no
	 * Birthday object is involved here.
	 */
	public class Rewardhistory_list implements Serializable {
		public String awardsDesc;
		public String awardsLevel;
		public String awardsLevelName;
		public String awardsName;
		public String company;
		public String id;
		public String resumeId;
		public String reviseDate;
		public String time;
		public String timeStr;
		/**
		 * Uses a bracketed name=value format without quotes, unlike the other toString methods, so
		 * a null value prints as null and an empty one prints as nothing.
		 */
		@Override
		public String toString() {
			return "Rewardhistory_list [awardsDesc=" + awardsDesc
					+ ", awardsLevel=" + awardsLevel + ", awardsLevelName="
					+ awardsLevelName + ", awardsName=" + awardsName
					+ ", company=" + company + ", id=" + id + ", resumeId="
					+ resumeId + ", reviseDate=" + reviseDate + ", time="
					+ time + ", timeStr=" + timeStr + "]";
		}
	}
	
	/**
	 * Free-form resume section held as a title and content pair, tied to the resume by resumeId.
	 */
	public class Resumeotherinfo implements Serializable {
		public String content;
		public String id;
		public String resumeId;
		public String title;
		@Override
		public String toString() {
			return "Resumeotherinfo{" +
					"content='" + content + '\'' +
					", id='" + id + '\'' +
					", resumeId='" + resumeId + '\'' +
					", title='" + title + '\'' +
					'}';
		}
	}

	/**
	 * Language entry; language and languageLevel each have a separate ...Name field that must be
	 * set on its own.
	 */
	public class Language implements Serializable {
		public String englishGrade;
		public String firstLanguage;
		public String id;
		public String language;
		public String languageLevel;
		public String languageLevelName;
		public String languageName;
		public String resumeId;
		@Override
		public String toString() {
			return "Language{" +
					"englishGrade='" + englishGrade + '\'' +
					", firstLanguage='" + firstLanguage + '\'' +
					", id='" + id + '\'' +
					", language='" + language + '\'' +
					", languageLevel='" + languageLevel + '\'' +
					", languageLevelName='" + languageLevelName + '\'' +
					", languageName='" + languageName + '\'' +
					", resumeId='" + resumeId + '\'' +
					'}';
		}
	}

	/**
	 * Account record held as a single object on Resume rather than a list, with no resumeId link.
	 */
	public class Member implements Serializable {
		public String account_Password;
		public String account_card_number;
		public String account_email;
		public String account_paper_Type;
		public String id;
		public String username;
		/**
		 * Lists all six fields in name='value' form.
		 */
		@Override
		public String toString() {
			return "Member{" +
					"account_Password='" + account_Password + '\'' +
					", account_card_number='" + account_card_number + '\'' +
					", account_email='" + account_email + '\'' +
					", account_paper_Type='" + account_paper_Type + '\'' +
					", id='" + id + '\'' +
					", username='" + username + '\'' +
					'}';
		}
	}

	/**
	 * Date-time value split into int components plus a long time; nothing keeps the parts
	 * consistent with each other or with time, and unset parts stay 0.
	 */
	public class Birthday implements Serializable {
		public int date;
		public int day;
		public int hours;
		public int minutes;
		public int month;
		public int seconds;
		public long time;
		public int timezoneOffset;
		public int year;
		/**
		 * Prints each number unquoted; the enclosing classes embed this text directly in their own
		 * toString output.
		 */
		@Override
		public String toString() {
			return "Birthday{" +
					"date=" + date +
					", day=" + day +
					", hours=" + hours +
					", minutes=" + minutes +
					", month=" + month +
					", seconds=" + seconds +
					", time=" + time +
					", timezoneOffset=" + timezoneOffset +
					", year=" + year +
					'}';
		}
	}
}
